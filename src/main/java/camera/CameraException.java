package camera;

/** A checked failure to reach a camera; keeps its cause. */
public class CameraException extends Exception {
    public CameraException(Throwable cause) {
        super(cause);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
