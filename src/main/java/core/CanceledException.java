package core;

/** The spelling of {@link CancelledException} that the zoom code uses. */
public class CanceledException extends CancelledException {
    public CanceledException(String message) {
        super(message);
    }
}
