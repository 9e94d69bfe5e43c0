package collect;

/** An immutable list that owns its elements' array. */
public final class FrozenList extends BuiltList {
    private FrozenList(Object[] items) {
        super(items);
    }

    public static FrozenList copyOf(BuiltList list) {
        return list instanceof FrozenList ? (FrozenList) list : new FrozenList(list.toArray());
    }
}
