package controls;

import android.hardware.camera2.CameraCaptureSession;

/** A capture callback that ignores every event. */
public class EmptyCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
