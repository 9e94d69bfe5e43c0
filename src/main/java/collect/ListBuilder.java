/*
 * Keeps elements in insertion order and builds each BuiltList from a copy, so later adds leave
 * lists already built unchanged.
 */
package collect;

import java.util.ArrayList;

/** Collects elements for an immutable list. */
public class ListBuilder {
    private final ArrayList<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public BuiltList build() {
        return new BuiltList(items.toArray());
    }
}
