package R2;

/** An immutable list over the first size slots of an array. */
public final class ObjectList extends Z2.ImmutableArrayList<Object> {
    /** The shared empty list. */
    public static final ObjectList EMPTY = new ObjectList(0, new Object[0]);

    public ObjectList(int size, Object[] elements) {
        super(size, elements);
    }
}
