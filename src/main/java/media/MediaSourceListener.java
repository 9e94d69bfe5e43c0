/*
 * Listener for a media source's load events, each tagged with a window index and the period it
 * belongs to.
 */
package media;

import java.io.IOException;

/** Load events of a media source, per window index and period. */
public interface MediaSourceListener {
    /**
     * Takes both the IOException and a canceled flag, so one call reports the error and whether
     * the load was cancelled.
     */
    void notifyError(int windowIndex, PeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean canceled);

    void notifyCompleted(int windowIndex, PeriodId id, LoadEventInfo info, MediaLoadData data);

    void notifyCanceled(int windowIndex, PeriodId id, LoadEventInfo info, MediaLoadData data);

    void notifyMediaChanged(int windowIndex, PeriodId id, LoadEventInfo info, MediaLoadData data);

    /**
     * The two data events carry no LoadEventInfo, only the load data.
     */
    void notifyDataSent(int windowIndex, PeriodId id, MediaLoadData data);

    void notifyDataReceived(int windowIndex, PeriodId id, MediaLoadData data);
}
