package t1;

/** A media source in the playlist, with its current timeline. */
public class SourceHolder {
    public Timeline timeline;
}
