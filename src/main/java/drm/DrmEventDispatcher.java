package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import media.PeriodId;

/** DRM event target: the listeners, tagged with a window index and period. */
public final class DrmEventDispatcher {
    public final CopyOnWriteArrayList<?> listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<?> listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
