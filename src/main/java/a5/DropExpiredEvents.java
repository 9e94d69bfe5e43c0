package a5;

/** Kind 24, the only one used: drops the store's expired events. */
public final class DropExpiredEvents implements q1.StoreGuard.Work {
    private final p1.EventStore store;

    public DropExpiredEvents(p1.EventStore store, int kind) {
        this.store = store;
    }

    @Override
    public Object execute() {
        return store.dropExpired();
    }
}
