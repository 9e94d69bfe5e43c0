package messaging;

import java.nio.ByteBuffer;

import queues.TaskQueue;

/** The binary messenger that the host hands in: sends encoded messages on named channels and routes incoming ones to handlers. */
public interface Messenger {
    /** Sends an encoded message on a channel; reply, when not null, receives the encoded answer (null when nobody answered). */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    /** Installs the handler of a channel, or removes it when handler is null. */
    void setHandler(String channel, BinaryHandler handler);

    /** As setHandler, with incoming messages run on the given task queue. */
    void setHandlerOnQueue(String channel, BinaryHandler handler, TaskQueue queue);
}
