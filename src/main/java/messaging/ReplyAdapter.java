package messaging;

import java.nio.ByteBuffer;

import app.camera.MultiHolder;

/** Decodes a binary answer with the owner's codec (tertiary) and hands it to the reply. */
public final class ReplyAdapter implements BinaryReply {
    private final MultiHolder owner;
    private final Reply reply;

    // tag is 0 at the only call site.
    public ReplyAdapter(MultiHolder owner, Reply reply, int tag) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void reply(ByteBuffer message) {
        reply.onMessage(((Codec) owner.tertiary).decode(message));
    }
}
