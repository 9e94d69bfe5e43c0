package t1;

import android.view.Surface;

import java.util.List;

/**
 * The player. D counts operations not yet acknowledged; E (reason) and F mark a pending position
 * discontinuity, G the play-when-ready change reason; a0/b0 the masked window and position.
 * Z is the playback info, o the playlist's sources, n a scratch period; l its listeners, r its
 * analytics collector.
 */
public class Player {
    public int D;
    public int E;
    public boolean F;
    public int G;
    public int a0;
    public long b0;
    public PlaybackInfo Z;
    public final List o;
    public final Period n = new Period();
    public final t2.ListenerSet l = new t2.ListenerSet();
    public final u1.Analytics r;
    public Surface surface;

    public Player(PlaybackInfo info, List sources, u1.Analytics collector) {
        Z = info;
        o = sources;
        r = collector;
    }

    /** Takes info as the playback info; a discontinuity goes to the listeners as event 11 (position, reason). */
    public void O(PlaybackInfo info, int timelineChangeReason, int playWhenReadyReason, boolean seekProcessed,
                  boolean discontinuity, int discontinuityReason, long discontinuityPositionUs, int transitionReason) {
        Z = info;
        if (discontinuity) {
            l.i(11, new s.Event(discontinuityPositionUs, discontinuityReason));
        }
    }

    /** Sets the surface video is drawn on. */
    public void K(Surface output) {
        surface = output;
    }
}
