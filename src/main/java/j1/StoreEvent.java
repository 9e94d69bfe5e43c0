package j1;

/** Kind 7, the only one used: stores an event for its context and schedules the upload. */
public final class StoreEvent implements q1.StoreGuard.Work {
    private final n1.EventScheduler scheduler;
    private final TransportContext context;
    private final Event event;

    public StoreEvent(n1.EventScheduler scheduler, TransportContext context, Event event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public Object execute() {
        scheduler.store.add(context, event);
        scheduler.uploads.schedule(context, 1, false);
        return null;
    }
}
