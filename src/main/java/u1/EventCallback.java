package u1;

/** Which analytics callback an event is for (tag a). */
public class EventCallback {
    public final int a;

    public EventCallback(int tag) {
        a = tag;
    }
}
