package E;

import messaging.BasicChannel;
import queues.TaskQueue;

/** The message channel of {@link BasicChannel}, under the name the JavaScriptChannel API uses. */
public class MessageChannel extends BasicChannel {
    public MessageChannel(e4.BinaryMessenger messenger, String name, channels.PayloadCodec codec, TaskQueue taskQueue, int defaultsMask) {
        super(messenger, name, codec, taskQueue, defaultsMask);
    }
}
