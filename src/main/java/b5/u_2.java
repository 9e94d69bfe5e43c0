package b5;

/** Holds the cascading popup {@link #b}. */
public final class u_2 {
    public final k.f_2 b;

    public u_2(k.f_2 popup) {
        this.b = popup;
    }
}
