package t1;

/** A timeline of periods. */
public abstract class Timeline {
    /** True when the timeline has no periods. */
    public abstract boolean isEmpty();

    /** Fills period with the period whose uid is given; false when this timeline has no such period. */
    public abstract boolean getPeriod(Object uid, Period period);
}
