package z;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Owns the camera factory g, the camera executor d and the scheduler thread f (may be null). */
public class CameraRuntime {
    public final Executor d;
    public final HandlerThread f;
    public final s.CameraFactory g;

    public CameraRuntime(s.CameraFactory factory, Executor executor, HandlerThread thread) {
        g = factory;
        d = executor;
        f = thread;
    }
}
