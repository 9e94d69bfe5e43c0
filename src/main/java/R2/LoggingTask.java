package R2;

/** The task a logged event of the R2 client belongs to. */
public enum LoggingTask {
    a
}
