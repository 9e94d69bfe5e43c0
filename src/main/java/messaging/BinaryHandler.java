package messaging;

import java.nio.ByteBuffer;

/** Handles an encoded incoming message on a channel and answers through reply. */
public interface BinaryHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
}
