package streams;

/** Where bytes are written. */
public interface Sink {
}
