package store;

/** A value read from a store. */
public class State {
    public final Object value;

    public State(Object value) {
        this.value = value;
    }
}
