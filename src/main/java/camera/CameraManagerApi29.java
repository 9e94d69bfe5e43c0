/*
 * Camera manager for API 29 and later that reads characteristics and opens cameras directly on the
 * platform CameraManager in field b. Only CameraAccessException is wrapped in CameraException; the
 * shutter-sound handling of the API 28 parent is not applied, so other RuntimeExceptions propagate
 * as thrown. Availability callback registration is inherited.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class CameraManagerApi29 extends CameraManagerApi28 {

    public CameraManagerApi29(Context context, RtspReceiver receiver) {
        super(context, receiver);
    }

    @NonNull
    @Override
    public final CameraCharacteristics J(@NonNull String cameraId)
            throws CameraException {

        CameraCharacteristics characteristics;

        try {
            // Calls the platform manager directly instead of super.J, so no shutter-sound
            // translation happens on this path.
            characteristics = ((CameraManager) b).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }

        return characteristics;
    }

    @Override
    public final void O(
            @NonNull String cameraId,
            @NonNull Executor executor,
            @NonNull CameraDevice.StateCallback callback)
            throws CameraException {

        // Unlike the API 28 override, SecurityException and other runtime failures are not caught
        // here and reach the caller directly.
        try {
            ((CameraManager) b).openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }
}
