package lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Builds unmodifiable lists that may hold nulls. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List of(Object... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
