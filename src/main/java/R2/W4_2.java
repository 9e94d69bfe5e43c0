package R2;

/** An immutable list over the first size slots of an array. */
public final class W4_2 extends Z2.ImmutableArrayList<Object> {
    /** The shared empty list. */
    public static final W4_2 e = new W4_2(0, new Object[0]);

    public W4_2(int size, Object[] elements) {
        super(size, elements);
    }
}
