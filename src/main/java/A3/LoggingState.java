package A3;

/** A client's configuration {@link #config} and the task {@link #task} of its current event. */
public final class LoggingState {
    public R2.LoggingTask task;
    public R2.LoggingConfig config;
}
