package g0;

/** A locale list over the platform one. */
public final class b_2 {
    public final c_2 a;

    public b_2(c_2 list) {
        this.a = list;
    }
}
