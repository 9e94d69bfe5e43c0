/*
 * Returns the camera id list from the info cache, rethrowing any CameraException wrapped in
 * AccessError.
 */
package t;

import camera.CameraException;
import camera.CameraInfoCache;

/** Lists camera ids through the camera info cache. */
public class IdLister {
    public final CameraInfoCache infoCache;

    public IdLister(CameraInfoCache cache) {
        infoCache = cache;
    }

    public String[] getCameraIdList() throws AccessError {
        try {
            return infoCache.getCameraIds();
        } catch (CameraException e) {
            // Keeps the caught exception as the cause.
            throw new AccessError(e);
        }
    }
}
