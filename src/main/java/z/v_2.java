package z;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/** Owns the camera factory g, the camera executor d and the scheduler thread f (may be null). */
public class v_2 {
    public final Executor d;
    public final HandlerThread f;
    public final s.n_2 g;

    public v_2(s.n_2 factory, Executor executor, HandlerThread thread) {
        g = factory;
        d = executor;
        f = thread;
    }
}
