package messaging;

import java.util.List;

import queues.TaskQueue;

/** A message channel: encodes each message with the codec and sends it on its name; the decoded answer goes to the reply. */
public class BasicChannel {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;
    public final TaskQueue taskQueue;

    /** defaultsMask marks the arguments left at their defaults by the caller; it changes nothing here. */
    public BasicChannel(Messenger messenger, String name, Codec codec, TaskQueue taskQueue, int defaultsMask) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(List message, Reply reply) {
        messenger.send(name, codec.encode(message), reply == null ? null : bytes -> reply.onMessage(codec.decode(bytes)));
    }
}
