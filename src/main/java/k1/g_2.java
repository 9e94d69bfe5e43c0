package k1;

import java.util.List;
import java.util.Map;

/** A transport backend: sends a batch of events. */
public interface g_2 {
    /** Returns whether the batch was accepted. */
    boolean b(List<j1.a_2> events);

    /** Backends by name. */
    final class Registry {
        private final Map<String, g_2> backends;

        public Registry(Map<String, g_2> backends) {
            this.backends = backends;
        }

        /** Null when no backend has that name. */
        public g_2 a(String name) {
            return backends.get(name);
        }
    }
}
