package t1;

/** Playback info: timeline a, playing period b, requested position d and current position s (microseconds). */
public class g0_2 {
    public final x0_2 a;
    public final V1.MediaPeriodId b;
    public final long d;
    public final long s;

    public g0_2(x0_2 timeline, V1.MediaPeriodId periodId, long requestedPositionUs, long positionUs) {
        a = timeline;
        b = periodId;
        d = requestedPositionUs;
        s = positionUs;
    }
}
