package lifecycle;

/** Something to close once the work using it has finished. */
public interface ClosableResource {
    void close();
}
