package s;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.concurrent.Executor;

import rtsp.messaging.ChannelTask;

/** The session's capture callback: hands each completed result to the pending listeners in b on executor a. */
public class SessionCallback extends CameraCaptureSession.CaptureCallback {
    public final Executor a;
    public final HashSet<ResultListener> b = new HashSet<>();

    public SessionCallback(Executor executor) {
        a = executor;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        a.execute(new ChannelTask(this, result, 4));
    }
}
