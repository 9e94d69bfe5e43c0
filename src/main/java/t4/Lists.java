package t4;

import java.util.Arrays;
import java.util.List;

import lists.ListFactory;

/** List builders. */
public final class Lists {
    private Lists() {
    }

    public static List of(Object... items) {
        return ListFactory.of(items);
    }

    /** A fixed-size list view of the array. */
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }
}
