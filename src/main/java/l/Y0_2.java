package l;

/** A client's configuration {@link #a} and the task {@link #b} of its current event. */
public final class Y0_2 {
    public Q2.f8 a;
    public Q2.n6 b;
}
