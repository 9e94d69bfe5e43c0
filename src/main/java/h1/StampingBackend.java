package h1;

/** Base of the backends that prepare events before they are stored: an unstamped event gets the time. */
public abstract class StampingBackend implements k1.TransportBackend {
    public j1.Event prepare(j1.Event event) {
        return event.timeMs != 0 ? event : new j1.Event(event.payload, System.currentTimeMillis());
    }
}
