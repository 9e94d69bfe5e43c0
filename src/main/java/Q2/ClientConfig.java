package Q2;

/** Client configuration: {@link #d} is the SDK version. */
public final class ClientConfig {
    public String d;
}
