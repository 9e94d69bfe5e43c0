package t2;

import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of one source; i sends an event with its id to each of them. */
public class ListenerSet {
    public final CopyOnWriteArraySet<Listener> a = new CopyOnWriteArraySet<>();

    public void i(int eventId, Object event) {
        for (Listener listener : a) {
            listener.a(eventId, event);
        }
    }

    /** Receives the events of a ListenerSet. */
    public interface Listener {
        void a(int eventId, Object event);
    }
}
