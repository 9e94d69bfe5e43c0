package t1;

/**
 * An update of the playback info b: c operations it acknowledges; when d, a position
 * discontinuity with reason e; when f, a play-when-ready change with reason g.
 */
public class E_2 {
    public final g0_2 b;
    public int c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;

    public E_2(g0_2 info) {
        b = info;
    }
}
