/*
 * Bundles, as final fields set once by the constructor, the parts that event intake works with,
 * and adds no logic of its own. LOGGER is keyed by this class's full name.
 */
package n1;

import java.util.logging.Logger;

/** Takes events in: backend registry, event store, store guard and upload scheduler. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final k1.TransportBackend.Registry backends;
    public final p1.EventStore store;
    public final q1.StoreGuard guard;
    public final o1.Uploader.Scheduler uploads;

    public EventScheduler(k1.TransportBackend.Registry backends, p1.EventStore store, q1.StoreGuard guard, o1.Uploader.Scheduler uploads) {
        this.backends = backends;
        this.store = store;
        this.guard = guard;
        this.uploads = uploads;
    }
}
