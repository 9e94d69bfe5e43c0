package factories;

/** Supplies a component; handed in by the host. */
public interface ComponentProvider {
    Object get();
}
