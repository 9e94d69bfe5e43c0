package calls;

/** A network call, tracked by identity while in flight. */
public interface Call {
}
