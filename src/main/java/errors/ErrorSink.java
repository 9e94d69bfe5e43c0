package errors;

/** Receives error text. */
public interface ErrorSink {
    void onError(String message);
}
