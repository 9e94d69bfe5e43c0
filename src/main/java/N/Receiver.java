package N;

/** Takes one value. */
public interface Receiver {
    void receive(Object value);
}
