package collect;

import java.util.List;

/** Small list helpers. */
public final class Lists {
    private Lists() {
    }

    public static Object firstOrDefault(List<?> list, Object fallback) {
        return list.isEmpty() ? fallback : list.get(0);
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static Object last(List<?> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
