package sync;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import processing.OutputTarget;

/** Keeps, for each output target, the entries applied to it. */
public class Registry {
    public final Map<OutputTarget, Map<Object, Object>> entries = new HashMap<>();

    /** Records entry under target, replacing an earlier value of the same key. */
    public synchronized void handleEntry(OutputTarget target, Map.Entry entry) {
        entries.computeIfAbsent(target, k -> new LinkedHashMap<>()).put(entry.getKey(), entry.getValue());
    }
}
