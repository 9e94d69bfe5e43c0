package t;

import camera.CameraException;

/** A failure to reach the camera service, under the name the presence source catches. */
public class AccessError extends CameraException {
    public AccessError(Throwable cause) {
        super(cause);
    }
}
