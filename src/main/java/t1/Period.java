package t1;

/** A period; positionInWindowUs is its start within its window in microseconds, added to positions in the period. */
public class Period {
    public long positionInWindowUs;
}
