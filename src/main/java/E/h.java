package E;

import java.util.List;

import messaging.BasicChannel;
import messaging.Reply;
import queues.TaskQueue;

/** The message channel of {@link BasicChannel}, under the name the JavaScriptChannel API uses. */
public class h extends BasicChannel {
    public h(e4.f_2 messenger, String name, e4.l_2 codec, TaskQueue taskQueue, int defaultsMask) {
        super(messenger, name, codec, taskQueue, defaultsMask);
    }

    public void H(List message, Reply reply) {
        send(message, reply);
    }
}
