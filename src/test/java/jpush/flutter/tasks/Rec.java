/*
 * Test helper shared by the task tests: it collects each success and error into got, builds a
 * channel bridge whose outgoing calls are decoded into strings, and drains the main looper so
 * posted work runs.
 */
package jpush.flutter.tasks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Records results; errors as "code|message|details". */
class Rec implements G3.MethodResult {
    final List<Object> got = new ArrayList<>();

    public void success(Object r) { got.add(r); }
    public void error(String c, String m, Object d) { got.add(c + "|" + m + "|" + d); }
    /**
     * Not-implemented replies add nothing to got.
     */
    public void notImplemented() {}

    /** A method channel whose calls land in calls as method + arguments. */
    static channels.ChannelBridge bridge(List<Object> calls) {
        channels.PayloadCodec codec = new channels.PayloadCodec(null);
        return new channels.ChannelBridge(new channels.MessageTransport() {
            public void send(String c, java.nio.ByteBuffer m, messaging.BinaryReply r) {
                List<?> call = (List<?>) codec.decode(m);
                // The empty string forces string concatenation, so onMessage with an empty map
                // becomes onMessage{}; the reply is never called.
                calls.add(call.get(0) + "" + call.get(1));
            }
            public void setHandler(String c, messaging.BinaryHandler h) {}
            public void setHandlerOnQueue(String c, messaging.BinaryHandler h, queues.TaskQueue q) {}
        }, "jpush", codec);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
