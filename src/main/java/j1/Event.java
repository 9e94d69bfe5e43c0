package j1;

/** One event to send: its payload and when it happened (0 while not yet stamped). */
public final class Event {
    public final byte[] payload;
    public final long timeMs;

    public Event(byte[] payload, long timeMs) {
        this.payload = payload;
        this.timeMs = timeMs;
    }
}
