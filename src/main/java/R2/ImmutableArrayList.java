package R2;

/** An immutable list over the first size slots of an array. */
public final class ImmutableArrayList extends Z2.P_2<Object> {
    /** The shared empty list. */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);

    public ImmutableArrayList(int size, Object[] elements) {
        super(size, elements);
    }
}
