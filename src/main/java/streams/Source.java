package streams;

/** Where bytes are read from. */
public interface Source {
}
