package I1;

/**
 * Kind 12, the only one used: under the store guard, schedules the context's upload again at the
 * same attempt, for when the network is back. As a reply it carries {@link #state} and the record {@link #record}.
 */
public final class UploadRetry implements q1.StoreGuard.Work {
    private final o1.Uploader worker;
    private final j1.TransportContext context;
    private final int attempt;
    public l.ClientState state;
    public Q2.EventRecord record;

    public UploadRetry(o1.Uploader worker, j1.TransportContext context, int attempt, int kind) {
        this.worker = worker;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        worker.scheduler.schedule(context, attempt, false);
        return null;
    }
}
