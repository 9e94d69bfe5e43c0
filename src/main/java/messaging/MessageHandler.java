package messaging;

/** Handles a decoded incoming channel message and answers through reply. */
public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
