package Q2;

/** An immutable list of strings. */
public final class L_2 extends Z2.ImmutableArrayList<String> {
    public L_2(int size, Object[] elements) {
        super(size, elements);
    }
}
