package core;

/** Signals a cancelled camera operation. */
public class CancelledException extends Exception {
    public CancelledException(String message) {
        super(message);
    }
}
