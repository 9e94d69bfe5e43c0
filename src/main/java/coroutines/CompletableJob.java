package coroutines;

/** A job completed explicitly. */
public class CompletableJob extends JobSupport {
    public CompletableJob(boolean active) {
        super(active);
    }

    /** Completes normally; the value is ignored. False if already complete. */
    public boolean complete(Object value) {
        return finish(null);
    }
}
