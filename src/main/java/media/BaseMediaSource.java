package media;

import java.util.concurrent.CopyOnWriteArrayList;

import drm.DrmEventDispatcher;

/** A media source with listener lists; subclasses map child period ids to their own. */
public abstract class BaseMediaSource {
    public final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher(new CopyOnWriteArrayList<>(), 0, null, 0L);
    public final DrmEventDispatcher drmDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);

    /** The id to report for a child's period, or null to drop its event. */
    public abstract PeriodId getChildPeriodId(Object childUid, PeriodId id);

    public SourceEventDispatcher createEventDispatcher(PeriodId id) {
        return new SourceEventDispatcher(eventDispatcher.listeners, 0, id, 0L);
    }
}
