package l;

/** A client's configuration {@link #config} and the task {@link #task} of its current event. */
public final class ClientState {
    public Q2.ClientConfig config;
    public Q2.EventTask task;
}
