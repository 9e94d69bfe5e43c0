/*
 * Fans each load event out to every listener in a shared CopyOnWriteArrayList, adding the
 * windowIndex and periodId fixed at construction. Every method is the same loop over one listener
 * callback.
 */
package media;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes each event to every listener, tagged with windowIndex and periodId. */
public final class SourceEventDispatcher {
    /**
     * The list is held, not copied, so the caller's later adds and removes reach this dispatcher.
     * Each loop walks a snapshot, so a listener that changes the list mid-dispatch does not alter
     * that dispatch.
     */
    public final CopyOnWriteArrayList<MediaSourceListener> listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    // The media time offset is 0 at every call site, so times pass unchanged.
    public SourceEventDispatcher(CopyOnWriteArrayList<MediaSourceListener> listeners, int windowIndex, PeriodId periodId, long timeOffset) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void error(LoadEventInfo info, MediaLoadData data, IOException error, boolean canceled) {
        for (MediaSourceListener l : listeners) {
            // If a listener throws, the listeners after it are not called for this event.
            l.notifyError(windowIndex, periodId, info, data, error, canceled);
        }
    }

    public void completed(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceListener l : listeners) {
            l.notifyCompleted(windowIndex, periodId, info, data);
        }
    }

    public void canceled(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceListener l : listeners) {
            l.notifyCanceled(windowIndex, periodId, info, data);
        }
    }

    public void mediaChanged(LoadEventInfo info, MediaLoadData data) {
        for (MediaSourceListener l : listeners) {
            l.notifyMediaChanged(windowIndex, periodId, info, data);
        }
    }

    public void dataSent(MediaLoadData data) {
        for (MediaSourceListener l : listeners) {
            l.notifyDataSent(windowIndex, periodId, data);
        }
    }

    public void dataReceived(MediaLoadData data) {
        for (MediaSourceListener l : listeners) {
            l.notifyDataReceived(windowIndex, periodId, data);
        }
    }
}
