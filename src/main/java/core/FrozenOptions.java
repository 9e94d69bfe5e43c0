/*
 * Holds each option's value and priority in two maps keyed by the same Option; from copies a
 * MutableOptions into insertion-ordered unmodifiable maps, so the snapshot keeps its order and
 * later puts on the source do not reach it.
 */
package core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Capture-request options: a value and its priority for each option. */
public class FrozenOptions {
    public final Map<MutableOptions.Option, Object> values;
    public final Map<MutableOptions.Option, Priority> priorities;

    FrozenOptions(Map<MutableOptions.Option, Object> values, Map<MutableOptions.Option, Priority> priorities) {
        this.values = values;
        this.priorities = priorities;
    }

    /** An unchangeable copy. */
    public static FrozenOptions from(MutableOptions options) {
        return new FrozenOptions(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)),
                Collections.unmodifiableMap(new LinkedHashMap<>(options.priorities)));
    }
}
