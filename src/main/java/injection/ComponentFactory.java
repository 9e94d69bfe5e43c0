package injection;

/** Builds a component on each call. */
public interface ComponentFactory {
    Object get();
}
