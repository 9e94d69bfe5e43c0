package t1;

/**
 * An update of the playback info: c operations it acknowledges; when d, a position
 * discontinuity with reason e; when hasPlayWhenReadyChangeReason, a play-when-ready change with that reason.
 */
public class InfoUpdate {
    public final PlaybackInfo playbackInfo;
    public int c;
    public boolean d;
    public int e;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public InfoUpdate(PlaybackInfo info) {
        playbackInfo = info;
    }
}
