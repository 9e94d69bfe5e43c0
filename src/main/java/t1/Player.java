package t1;

import android.view.Surface;

import java.util.List;

/**
 * The player. pendingOperationAcks counts operations not yet acknowledged; pendingDiscontinuity marks a pending position discontinuity
 * (with discontinuityReason); maskingWindowIndex/maskingWindowPosition the masked window and position. playbackInfo is the playback info,
 * sources the playlist's sources, period a scratch period; listeners its listeners, analytics its analytics
 * collector.
 */
public class Player {
    public int pendingOperationAcks;
    public int discontinuityReason;
    public boolean pendingDiscontinuity;
    public int playWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPosition;
    public PlaybackInfo playbackInfo;
    public final List sources;
    public final Period period = new Period();
    public final t2.ListenerSet listeners = new t2.ListenerSet();
    public final u1.Analytics analytics;
    public Surface surface;

    public Player(PlaybackInfo info, List sources, u1.Analytics collector) {
        playbackInfo = info;
        this.sources = sources;
        analytics = collector;
    }

    /** Takes info as the playback info; a discontinuity goes to the listeners as event 11 (position, reason). */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyReason, boolean seekProcessed,
                                   boolean discontinuity, int discontinuityReason, long discontinuityPositionUs, int transitionReason) {
        playbackInfo = info;
        if (discontinuity) {
            listeners.sendEvent(11, new s.Event(discontinuityPositionUs, discontinuityReason));
        }
    }

    /** Sets the surface video is drawn on. */
    public void setSurface(Surface output) {
        surface = output;
    }
}
