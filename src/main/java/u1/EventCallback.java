package u1;

/** Which analytics callback an event is for (by its tag). */
public class EventCallback {
    public final int tag;

    public EventCallback(int tag) {
        this.tag = tag;
    }
}
