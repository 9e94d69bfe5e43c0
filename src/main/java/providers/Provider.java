package providers;

/** Supplies a value; handed in by the host. */
public interface Provider {
    Object get();
}
