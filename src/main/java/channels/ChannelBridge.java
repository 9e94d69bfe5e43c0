package channels;

import java.util.Arrays;

import messaging.BasicChannel;
import messaging.Codec;
import messaging.Messenger;
import messaging.Reply;

/** A method channel to Dart: a call goes out on its message channel as the list [method, arguments]. */
public class ChannelBridge extends BasicChannel {
    public ChannelBridge(Messenger messenger, String name, Codec codec) {
        super(messenger, name, codec, null, 0);
    }

    /** Sends the call; reply, when not null, gets the decoded answer. */
    public void invoke(String method, Object arguments, Reply reply) {
        send(Arrays.asList(method, arguments), reply);
    }
}
