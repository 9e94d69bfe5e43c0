package t;

import camera.CameraException;

/** A failure to reach the camera service, under the name the presence source catches. */
public class a_2 extends CameraException {
    public a_2(Throwable cause) {
        super(cause);
    }
}
