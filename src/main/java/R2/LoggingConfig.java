package R2;

/** Client configuration: {@link #sdkVersion} is the SDK version. */
public final class LoggingConfig {
    public String sdkVersion;
}
