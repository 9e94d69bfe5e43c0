package playback;

/** The player as the analytics layer sees it. */
public interface PlayerControl {
    /** The uid of the period now playing, or null when there is none. */
    Object getCurrentPeriodUid();
}
