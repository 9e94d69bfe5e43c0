package t1;

/** A media source in the playlist, with its current timeline b. */
public class SourceHolder {
    public Timeline b;
}
