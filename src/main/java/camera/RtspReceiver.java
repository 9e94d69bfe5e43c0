package camera;

import android.hardware.camera2.CameraManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the camera manager before Android P: the Handler that receives the framework's
 * camera callbacks, and the executor wrapper registered for each availability callback.
 */
public final class RtspReceiver {
    public final Handler handler;
    public final Map<CameraManager.AvailabilityCallback, ExecutorAvailabilityCallback> wrappers = new HashMap<>();

    public RtspReceiver(Handler handler) {
        this.handler = handler;
    }
}
