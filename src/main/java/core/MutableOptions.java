package core;

import java.util.LinkedHashMap;

/** Options that can still be set; a value gives way only to one of a stronger priority. */
public class MutableOptions extends FrozenOptions {
    private MutableOptions() {
        super(new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /** Sets value at the default, OPTIONAL, priority. */
    public void put(Option option, Object value) {
        putWithPriority(option, Priority.OPTIONAL, value);
    }

    public void putWithPriority(Option option, Priority priority, Object value) {
        Priority held = priorities.get(option);
        if (held == null || held.compareTo(priority) >= 0) {
            values.put(option, value);
            priorities.put(option, priority);
        }
    }

    /** An option: its id and the key it stands for. */
    public record Option(String id, Object token) {
    }
}
