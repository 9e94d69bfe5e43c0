package I1;

/**
 * Kind 12, the only one used: under the store guard, schedules the context's upload again at the
 * same attempt, for when the network is back. As a reply it carries {@link #c} and the record {@link #d}.
 */
public final class UploadRetry implements q1.c_2.Work {
    private final o1.f_2 worker;
    private final j1.c_2 context;
    private final int attempt;
    public l.ClientState c;
    public Q2.EventRecord d;

    public UploadRetry(o1.f_2 worker, j1.c_2 context, int attempt, int kind) {
        this.worker = worker;
        this.context = context;
        this.attempt = attempt;
    }

    @Override
    public Object a() {
        worker.d.a(context, attempt, false);
        return null;
    }
}
