package A3;

/** A client's configuration {@link #c} and the task {@link #b} of its current event. */
public final class LoggingState {
    public R2.LoggingTask b;
    public R2.LoggingConfig c;
}
