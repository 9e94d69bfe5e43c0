package k1;

import java.util.List;
import java.util.Map;

/** A transport backend: sends a batch of events. */
public interface TransportBackend {
    /** Returns whether the batch was accepted. */
    boolean send(List<j1.Event> events);

    /** Backends by name. */
    final class Registry {
        private final Map<String, TransportBackend> backends;

        public Registry(Map<String, TransportBackend> backends) {
            this.backends = backends;
        }

        /** Null when no backend has that name. */
        public TransportBackend get(String name) {
            return backends.get(name);
        }
    }
}
