package Q2;

/** Client configuration: {@link #sdkVersion} is the SDK version. */
public final class ClientConfig {
    public String sdkVersion;
}
