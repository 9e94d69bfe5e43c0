package kcollections;

import java.util.ArrayList;
import java.util.List;

/** Iterable helpers. */
public final class Iterables {
    private Iterables() {
    }

    /** A new list holding the elements in order. */
    public static List<Object> toList(Iterable<?> items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
