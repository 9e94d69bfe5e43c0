package R0;

import java.util.List;
import java.util.function.Consumer;

/**
 * Receives RTSP messages for the one who set {@link #a}; as a reply it carries {@link #state} and the
 * record {@link #record}.
 */
public class RtspListener {
    /** Told each received message, as its lines; null drops them. */
    public Consumer<List<String>> a;
    public A3.LoggingState state;
    public Q2.EventRecord record;

    public void onRtspMessageReceived(List<String> message) {
        Consumer<List<String>> handler = a;
        if (handler != null) {
            handler.accept(message);
        }
    }
}
