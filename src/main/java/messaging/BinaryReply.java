package messaging;

import java.nio.ByteBuffer;

/** Receives the encoded answer to a message sent through a {@link Messenger}. */
public interface BinaryReply {
    void reply(ByteBuffer reply);
}
