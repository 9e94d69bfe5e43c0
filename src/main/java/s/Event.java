package s;

/** An event for listeners: a value a and an int b that qualifies it (8 for a video size, or a reason). */
public class Event {
    public final Object a;
    public final int b;

    public Event(Object value, int tag) {
        a = value;
        b = tag;
    }
}
