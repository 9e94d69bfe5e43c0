package t2;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of one source; sendEvent sends an event with its id to each of them. */
public class ListenerSet {
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public void sendEvent(int eventId, Object event) {
        for (Listener listener : listeners) {
            listener.onEvent(eventId, event);
        }
    }

    /** Receives the events of a ListenerSet. */
    public interface Listener {
        void onEvent(int eventId, Object event);
    }
}
