/*
 * Wraps a camera session state callback so its configure and surface-prepared events reach it on
 * the given executor instead of the camera callback thread. The session and surface are passed on
 * unchanged.
 */
package sessions;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

import plugin.dispatch.DispatchTask;

/** Hands the session's state callbacks to the wrapped callback on the executor. */
public class SessionCallbackAdapter extends CameraCaptureSession.StateCallback {
    public final CameraCaptureSession.StateCallback wrapped;
    private final Executor executor;

    public SessionCallbackAdapter(CameraCaptureSession.StateCallback wrapped, Executor executor) {
        this.wrapped = wrapped;
        this.executor = executor;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // Returns at once, and the wrapped call runs later on the executor, so the order of calls
        // depends on that executor.
        executor.execute(() -> wrapped.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        executor.execute(() -> wrapped.onConfigureFailed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        // Uses a DispatchTask built from this adapter, the session, the surface and tag 16 rather
        // than a lambda.
        executor.execute(new DispatchTask(this, session, surface, 16));
    }
}
