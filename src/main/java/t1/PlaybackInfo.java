package t1;

/** Playback info: timeline a, playing period b, requested position d and current position s (microseconds). */
public class PlaybackInfo {
    public final Timeline a;
    public final V1.y_2 b;
    public final long d;
    public final long s;

    public PlaybackInfo(Timeline timeline, V1.y_2 periodId, long requestedPositionUs, long positionUs) {
        a = timeline;
        b = periodId;
        d = requestedPositionUs;
        s = positionUs;
    }
}
