package messaging;

import java.nio.ByteBuffer;

/** Turns channel messages into bytes and back. */
public interface Codec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
