package Q2;

/** An immutable list of strings. */
public final class StringList extends Z2.ImmutableArrayList<String> {
    public StringList(int size, Object[] elements) {
        super(size, elements);
    }
}
