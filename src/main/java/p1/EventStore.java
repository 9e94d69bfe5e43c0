package p1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Events waiting to be sent, by context, kept in memory for at most a given age. Use under the guard. */
public class EventStore {
    private final Map<j1.TransportContext, List<j1.Event>> events = new HashMap<>();
    private final long maxAgeMs;

    public EventStore(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    /** Drops the events older than the age limit; returns how many. */
    public int dropExpired() {
        long oldest = System.currentTimeMillis() - maxAgeMs;
        int dropped = 0;
        for (List<j1.Event> list : events.values()) {
            for (Iterator<j1.Event> it = list.iterator(); it.hasNext(); ) {
                if (it.next().timeMs < oldest) {
                    it.remove();
                    dropped++;
                }
            }
        }
        return dropped;
    }

    public void add(j1.TransportContext context, j1.Event event) {
        events.computeIfAbsent(context, key -> new ArrayList<>()).add(event);
    }

    /** Takes out all events of context, oldest first. */
    public List<j1.Event> takeAll(j1.TransportContext context) {
        List<j1.Event> taken = events.remove(context);
        return taken != null ? taken : new ArrayList<>();
    }
}
