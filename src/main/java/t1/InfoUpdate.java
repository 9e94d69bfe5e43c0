package t1;

/**
 * An update of the playback info b: c operations it acknowledges; when d, a position
 * discontinuity with reason e; when f, a play-when-ready change with reason g.
 */
public class InfoUpdate {
    public final PlaybackInfo b;
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;

    public InfoUpdate(PlaybackInfo info) {
        b = info;
    }
}
