package A2;

/** An observer, registered on an observable. */
public interface Observer {
}
