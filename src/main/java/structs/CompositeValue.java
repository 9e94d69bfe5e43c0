package structs;

/** Seven parts of one value in caller order: a person name, a contact card or a calendar event. */
public final class CompositeValue {
    public final Object[] parts;

    public CompositeValue(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        parts = new Object[] {a, b, c, d, e, f, g};
    }
}
