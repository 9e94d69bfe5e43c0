package t1;

/**
 * An update of the playback info: operationAcks operations it acknowledges; when positionDiscontinuity, a position
 * discontinuity with reason discontinuityReason; when hasPlayWhenReadyChangeReason, a play-when-ready change with that reason.
 */
public class InfoUpdate {
    public final PlaybackInfo playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;

    public InfoUpdate(PlaybackInfo info) {
        playbackInfo = info;
    }
}
