package camera;

import android.hardware.camera2.CameraCharacteristics;

/** One camera's characteristics with its id, as cached by CameraInfoCache. */
public final class CameraInfo {
    public final CameraCharacteristics characteristics;
    public final String cameraId;

    public CameraInfo(CameraCharacteristics characteristics, String cameraId) {
        this.characteristics = characteristics;
        this.cameraId = cameraId;
    }
}
