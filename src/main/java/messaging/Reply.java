package messaging;

/** Receives the decoded answer to a channel message. */
public interface Reply {
    void onMessage(Object message);
}
