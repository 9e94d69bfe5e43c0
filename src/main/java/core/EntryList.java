package core;

import java.util.ArrayList;
import java.util.Map;

/** An ordered list of entries: header name/value pairs, or quirk instances looked up by class. */
public class EntryList extends ArrayList<Object> {
    /** Removes every header entry whose name matches, ignoring case. */
    public void removeAll(String name) {
        removeIf(e -> e instanceof Map.Entry && name.equalsIgnoreCase((String) ((Map.Entry<?, ?>) e).getKey()));
    }

    /** The first entry of the given class, or null. */
    public Object get(Class<?> type) {
        for (Object entry : this) {
            if (type.isInstance(entry)) {
                return entry;
            }
        }
        return null;
    }

    public boolean contains(Class<?> type) {
        return get(type) != null;
    }
}
