package playlist;

import java.util.concurrent.CopyOnWriteArrayList;

import drm.DrmEventDispatcher;
import media.SourceEventDispatcher;

/** A playlist of sources with the listener lists its events go to. */
public final class SourceList {
    public final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher(new CopyOnWriteArrayList<>(), 0, null, 0L);
    public final DrmEventDispatcher drmDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);
}
