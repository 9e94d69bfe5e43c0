package q1;

/** The store guard could not enter its critical section. */
public final class GuardUnavailableException extends RuntimeException {
    public GuardUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
