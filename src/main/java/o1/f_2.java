package o1;

import android.content.Context;

import java.util.List;

/** Uploads a context's stored events through its backend, and has failed uploads tried again later. */
public final class f_2 {
    /** Schedules an upload of a context's events; force replaces one already scheduled. */
    public interface Scheduler {
        void a(j1.TransportContext context, int attempt, boolean force);
    }

    public final Context a;
    public final k1.TransportBackend.Registry b;
    public final p1.EventStore c;
    public final Scheduler d;
    public final q1.StoreGuard f;

    public f_2(Context context, k1.TransportBackend.Registry backends, p1.EventStore store, Scheduler scheduler, q1.StoreGuard guard) {
        this.a = context;
        this.b = backends;
        this.c = store;
        this.d = scheduler;
        this.f = guard;
    }

    /** Sends now; on failure the events go back to the store and attempt + 1 is scheduled. */
    @SuppressWarnings("unchecked")
    public void a(j1.TransportContext context, int attempt) {
        List<j1.Event> events = (List<j1.Event>) f.runCriticalSection(() -> c.takeAll(context));
        k1.TransportBackend backend = b.get(context.backendName);
        if (events.isEmpty() || backend != null && backend.send(events)) {
            return;
        }
        f.runCriticalSection(() -> {
            for (j1.Event event : events) {
                c.add(context, event);
            }
            return null;
        });
        d.a(context, attempt + 1, false);
    }
}
