package l;

/** A client's configuration {@link #a} and the task {@link #b} of its current event. */
public final class ClientState {
    public Q2.ClientConfig a;
    public Q2.EventTask b;
}
