package controls;

/** Listens to a request; handed in by the caller. */
public interface RequestListener {
}
