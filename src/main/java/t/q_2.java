package t;

import camera.CameraException;
import camera.CameraInfoCache;

/** Lists camera ids through the camera info cache a. */
public class q_2 {
    public final CameraInfoCache a;

    public q_2(CameraInfoCache cache) {
        a = cache;
    }

    public String[] c() throws a_2 {
        try {
            return a.getCameraIds();
        } catch (CameraException e) {
            throw new a_2(e);
        }
    }
}
