/*
 * Adds K for API 30 and later, returning the platform's concurrent camera id combinations from
 * getConcurrentCameraIds, with CameraAccessException wrapped in CameraException; all other
 * behaviour comes from the API 29 manager.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.annotation.NonNull;

import java.util.Set;

public final class CameraManagerApi30 extends CameraManagerApi29 {

    public CameraManagerApi30(Context context, RtspReceiver receiver) {
        super(context, receiver);
    }

    @NonNull
    @Override
    public final Set K() throws CameraException {

        Set idSet;

        try {
            // Each element of the returned set is itself a set of camera ids.
            idSet = ((CameraManager) b).getConcurrentCameraIds();
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }

        return idSet;
    }
}
