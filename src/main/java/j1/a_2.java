package j1;

/** One event to send: its payload and when it happened (0 while not yet stamped). */
public final class a_2 {
    public final byte[] a;
    public final long b;

    public a_2(byte[] payload, long timeMs) {
        this.a = payload;
        this.b = timeMs;
    }
}
