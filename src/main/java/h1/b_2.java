package h1;

/** Base of the backends that prepare events before they are stored: an unstamped event gets the time. */
public abstract class b_2 implements k1.g_2 {
    public j1.a_2 a(j1.a_2 event) {
        return event.b != 0 ? event : new j1.a_2(event.a, System.currentTimeMillis());
    }
}
