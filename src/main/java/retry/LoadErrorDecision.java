package retry;

/** Whether a failed load is tried again, and after how long. */
public final class LoadErrorDecision {
    public final boolean retry;
    public final long retryDelayMs;

    public LoadErrorDecision(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }
}
