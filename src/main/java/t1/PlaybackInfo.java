package t1;

/** Playback info: timeline, playing period, requested position and current position (microseconds). */
public class PlaybackInfo {
    public final Timeline timeline;
    public final V1.MediaPeriodId periodId;
    public final long requestedPositionUs;
    public final long positionUs;

    public PlaybackInfo(Timeline timeline, V1.MediaPeriodId periodId, long requestedPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.positionUs = positionUs;
    }
}
