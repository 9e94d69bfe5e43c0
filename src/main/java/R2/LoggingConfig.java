package R2;

/** Client configuration: {@link #d} is the SDK version. */
public final class LoggingConfig {
    public String d;
}
