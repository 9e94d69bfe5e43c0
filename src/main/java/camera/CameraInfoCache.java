package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import io.flutter.plugin.platform.r_2;

/**
 * Wrapper around a camera manager which caches {@link CameraInfo} per camera id.
 */
public final class CameraInfoCache {

    public final ArrayMap characteristicsCache;
    public final r_2 manager;

    public CameraInfoCache(
            r_2 manager) {
        characteristicsCache = new ArrayMap(4);
        this.manager = manager;
    }

    /**
     * Factory method for a camera info cache matching the device's SDK version.
     *
     * @param context       the device context
     * @param schedulerMain handler used by the base camera manager
     * @return a new {@link CameraInfoCache} instance
     */
    public static CameraInfoCache create(
            Context context,
            Handler schedulerMain) {

        // R and later get CameraManagerApi30, Q gets CameraManagerApi29 and P gets
        // CameraManagerApi28, each with a null receiver. Only older devices get the base class,
        // with a receiver built on schedulerMain.
        r_2 manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new CameraManagerApi30(context, null)
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new CameraManagerApi29(context, null)
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? new CameraManagerApi28(context, null)
                : new r_2(context, new RtspReceiver(schedulerMain));

        return new CameraInfoCache(manager);
    }

    /**
     * Query for Camera2 {@link CameraCharacteristics}, returns cached version if available.
     *
     * @param cameraId  id of camera device
     * @return cached version of camera data if available
     * @throws CameraException if the characteristics cannot be read
     */
    public CameraInfo getCharacteristics(String cameraId)
            throws CameraException {

        CameraInfo cameraInfo;

        // The lookup and the fill run under the map's monitor because ArrayMap is not thread-safe.
        // Concurrent first requests for one id therefore read the characteristics once and share
        // one CameraInfo.
        synchronized (characteristicsCache) {
            cameraInfo = (CameraInfo) characteristicsCache.get(cameraId);
            if (cameraInfo == null) {
                try {
                    CameraCharacteristics characteristics = manager.J(cameraId);
                    cameraInfo = new CameraInfo(characteristics, cameraId);
                    // Only successful reads are stored. A failed read throws before the put, so
                    // the next call for that id tries again.
                    characteristicsCache.put(cameraId, cameraInfo);
                } catch (AssertionError e) {
                    throw new CameraException(e.getMessage(), e);
                }
            }
        }

        return cameraInfo;
    }

    /**
     * Not cached: every call asks CameraManager again.
     */
    public String[] getCameraIds() throws CameraException {
        try {
            return ((CameraManager) manager.b).getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }
}
