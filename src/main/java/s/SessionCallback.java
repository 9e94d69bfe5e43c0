/*
 * Moves handling of each completed capture off the camera callback thread onto the given executor.
 * There it runs a ChannelTask built from this callback, the result and the tag 4. The public
 * listeners set is state that other code reads and changes.
 */
package s;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.concurrent.Executor;

import rtsp.messaging.ChannelTask;

/** The session's capture callback: hands each completed result to the pending listeners on its executor. */
public class SessionCallback extends CameraCaptureSession.CaptureCallback {
    public final Executor executor;
    public final HashSet<ResultListener> listeners = new HashSet<>();

    public SessionCallback(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Each result is posted rather than handled inline, so it returns at once and the work
        // happens on the executor's thread.
        executor.execute(new ChannelTask(this, result, 4));
    }
}
