package n1;

import java.util.logging.Logger;

/** Takes events in: backend registry, event store, store guard and upload scheduler. */
public final class a_2 {
    public static final Logger f = Logger.getLogger(a_2.class.getName());

    public final k1.TransportBackend.Registry c;
    public final p1.EventStore d;
    public final q1.StoreGuard e;
    public final o1.f_2.Scheduler b;

    public a_2(k1.TransportBackend.Registry backends, p1.EventStore store, q1.StoreGuard guard, o1.f_2.Scheduler uploads) {
        this.c = backends;
        this.d = store;
        this.e = guard;
        this.b = uploads;
    }
}
