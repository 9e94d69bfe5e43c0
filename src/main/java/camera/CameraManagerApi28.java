/*
 * Camera manager for API 28 and later, built on the base r_2 manager and the platform
 * CameraManager held in field b. Characteristics lookups go through the superclass and camera
 * opening uses the executor-based openCamera. A RuntimeException from either path is rethrown
 * unchanged unless isShutterSoundBug matches it, in which case it becomes a CameraException that
 * callers can handle like an access failure. Availability callbacks are registered and
 * unregistered directly on the platform manager with an executor, and these two methods are final
 * for all subclasses.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import io.flutter.plugin.platform.r_2;

public class CameraManagerApi28 extends r_2 {

    /** Detects the RuntimeException thrown from _enableShutterSound on API 28. */
    public static boolean isShutterSoundBug(RuntimeException e) {

        // The match applies only when the device runs exactly SDK 28; on any other level the
        // method returns false, whatever the stack trace holds.
        if (Build.VERSION.SDK_INT == 28) {
            StackTraceElement[] stackTrace;

            // Requires the exact RuntimeException class, not a subclass, and a non-empty stack
            // whose top frame is _enableShutterSound; a null or empty trace short-circuits to
            // false.
            boolean matches = e.getClass().equals(RuntimeException.class)
                    && (stackTrace = e.getStackTrace()) != null
                    && stackTrace.length > 0
                    && "_enableShutterSound".equals(stackTrace[0].getMethodName());
            return matches;
        }
        return false;
    }

    public CameraManagerApi28(Context context, RtspReceiver receiver) {
        super(context, receiver);
    }

    @NonNull
    @Override
    public CameraCharacteristics J(@NonNull String cameraId)
            throws CameraException {

        CameraCharacteristics characteristics;

        try {
            characteristics = super.J(cameraId);
        } catch (RuntimeException e) {
            // Any RuntimeException that does not match propagates unchanged, so only the
            // shutter-sound case is turned into a checked CameraException.
            if (!isShutterSoundBug(e)) {
                throw e;
            }
            throw new CameraException(e);
        }

        return characteristics;
    }

    @Override
    public void O(
            @NonNull String cameraId,
            @NonNull Executor executor,
            @NonNull CameraDevice.StateCallback callback)
            throws CameraException {

        try {
            ((CameraManager) b).openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        } catch (SecurityException | IllegalArgumentException e) {
            throw e;
        } catch (RuntimeException e) {
            if (!isShutterSoundBug(e)) {
                throw e;
            }
            throw new CameraException(e);
        }
    }

    @Override
    public final void P(
            @NonNull Executor executor,
            @NonNull CameraManager.AvailabilityCallback callback) {

        ((CameraManager) b).registerAvailabilityCallback(executor, callback);
    }

    @Override
    public final void S(
            @NonNull CameraManager.AvailabilityCallback callback) {

        ((CameraManager) b).unregisterAvailabilityCallback(callback);
    }
}
