package A3;

/** A client's configuration {@link #c} and the task {@link #b} of its current event. */
public final class c_2 {
    public R2.l3 b;
    public R2.n4_2 c;
}
