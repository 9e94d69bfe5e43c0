package channels;

import java.util.Arrays;

import messaging.Codec;
import messaging.Messenger;
import messaging.Reply;

/** A method channel to Dart: a call goes out as the encoded list [method, arguments]. */
public class ChannelBridge {
    public final Messenger messenger;
    public final String name;
    public final Codec codec;

    public ChannelBridge(Messenger messenger, String name, Codec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sends the call; reply, when not null, gets the decoded answer. */
    public void invoke(String method, Object arguments, Reply reply) {
        messenger.send(name, codec.encode(Arrays.asList(method, arguments)),
                reply == null ? null : bytes -> reply.onMessage(codec.decode(bytes)));
    }
}
