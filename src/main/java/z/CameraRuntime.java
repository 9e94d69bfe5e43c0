package z;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Owns the camera factory, the camera executor and the scheduler thread (may be null). */
public class CameraRuntime {
    public final Executor cameraExecutor;
    public final HandlerThread schedulerThread;
    public final s.CameraFactory cameraFactory;

    public CameraRuntime(s.CameraFactory factory, Executor executor, HandlerThread thread) {
        cameraFactory = factory;
        cameraExecutor = executor;
        schedulerThread = thread;
    }
}
