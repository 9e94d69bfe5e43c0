package R2;

/** Client configuration: {@link #d} is the SDK version. */
public final class n4_2 {
    public String d;
}
