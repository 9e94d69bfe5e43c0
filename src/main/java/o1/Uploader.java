package o1;

import android.content.Context;

import java.util.List;

/** Uploads a context's stored events through its backend, and has failed uploads tried again later. */
public final class Uploader {
    /** Schedules an upload of a context's events; force replaces one already scheduled. */
    public interface Scheduler {
        void schedule(j1.TransportContext context, int attempt, boolean force);
    }

    public final Context appContext;
    public final k1.TransportBackend.Registry backends;
    public final p1.EventStore store;
    public final Scheduler scheduler;
    public final q1.StoreGuard guard;

    public Uploader(Context context, k1.TransportBackend.Registry backends, p1.EventStore store, Scheduler scheduler, q1.StoreGuard guard) {
        this.appContext = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }

    /** Sends now; on failure the events go back to the store and attempt + 1 is scheduled. */
    @SuppressWarnings("unchecked")
    public void upload(j1.TransportContext context, int attempt) {
        List<j1.Event> events = (List<j1.Event>) guard.runCriticalSection(() -> store.takeAll(context));
        k1.TransportBackend backend = backends.get(context.backendName);
        if (events.isEmpty() || backend != null && backend.send(events)) {
            return;
        }
        guard.runCriticalSection(() -> {
            for (j1.Event event : events) {
                store.add(context, event);
            }
            return null;
        });
        scheduler.schedule(context, attempt + 1, false);
    }
}
