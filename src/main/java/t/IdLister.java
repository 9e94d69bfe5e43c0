package t;

import camera.CameraException;
import camera.CameraInfoCache;

/** Lists camera ids through the camera info cache a. */
public class IdLister {
    public final CameraInfoCache a;

    public IdLister(CameraInfoCache cache) {
        a = cache;
    }

    public String[] c() throws AccessError {
        try {
            return a.getCameraIds();
        } catch (CameraException e) {
            throw new AccessError(e);
        }
    }
}
