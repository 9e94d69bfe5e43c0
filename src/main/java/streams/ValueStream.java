package streams;

/** The stream of a store's current values. */
public interface ValueStream {
}
