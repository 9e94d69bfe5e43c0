package t1;

import android.view.Surface;

import java.util.List;

/**
 * The player. D counts operations not yet acknowledged; F marks a pending position discontinuity
 * (with discontinuityReason); a0/b0 the masked window and position. Z is the playback info,
 * sources the playlist's sources, period a scratch period; l its listeners, r its analytics
 * collector.
 */
public class Player {
    public int D;
    public int discontinuityReason;
    public boolean F;
    public int playWhenReadyChangeReason;
    public int a0;
    public long b0;
    public PlaybackInfo Z;
    public final List sources;
    public final Period period = new Period();
    public final t2.ListenerSet l = new t2.ListenerSet();
    public final u1.Analytics r;
    public Surface surface;

    public Player(PlaybackInfo info, List sources, u1.Analytics collector) {
        Z = info;
        this.sources = sources;
        r = collector;
    }

    /** Takes info as the playback info; a discontinuity goes to the listeners as event 11 (position, reason). */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyReason, boolean seekProcessed,
                                   boolean discontinuity, int discontinuityReason, long discontinuityPositionUs, int transitionReason) {
        Z = info;
        if (discontinuity) {
            l.i(11, new s.Event(discontinuityPositionUs, discontinuityReason));
        }
    }

    /** Sets the surface video is drawn on. */
    public void setSurface(Surface output) {
        surface = output;
    }
}
