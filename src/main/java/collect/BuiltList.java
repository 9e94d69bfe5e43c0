/*
 * A read-only list over a fixed array; AbstractList supplies iteration and rejects add, set and
 * remove.
 */
package collect;

import java.util.AbstractList;

/** An immutable list. */
public class BuiltList extends AbstractList<Object> {
    private final Object[] items;

    BuiltList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
