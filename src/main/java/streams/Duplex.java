package streams;

/** A two-way connection. */
public interface Duplex {
    Sink getConnection();

    Source getSource();
}
