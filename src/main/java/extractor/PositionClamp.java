package extractor;

/** Maps a time to a position inside a stream. */
public interface PositionClamp {
    long clampPosition(long timeUs);
}
