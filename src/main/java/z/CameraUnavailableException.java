package z;

/** The camera list could not be refreshed; the cause says why. */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(Throwable cause) {
        super(cause);
    }
}
