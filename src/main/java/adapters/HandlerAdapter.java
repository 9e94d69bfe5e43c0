package adapters;

import java.nio.ByteBuffer;

import app.camera.MultiHolder;
import messaging.BinaryHandler;
import messaging.BinaryReply;
import messaging.Codec;
import messaging.MessageHandler;

/** Tag 22: decodes an incoming channel message with the owner's codec (tertiary) and encodes the answer back. */
public final class HandlerAdapter implements BinaryHandler {
    private final MultiHolder owner;
    private final MessageHandler handler;

    // tag and flag are (22, false) at every call site; they pick no other behaviour.
    public HandlerAdapter(MultiHolder owner, MessageHandler handler, int tag, boolean flag) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        Codec codec = (Codec) owner.tertiary;
        handler.onMessage(codec.decode(message), answer -> reply.reply(codec.encode(answer)));
    }
}
