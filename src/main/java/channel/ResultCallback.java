package channel;

/** The answer to one method-channel call: a result, an error, or that the method is unknown. */
public interface ResultCallback {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
