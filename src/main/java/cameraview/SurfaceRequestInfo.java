package cameraview;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A camera's request for a surface of the given resolution, served once through deliverSurface.
 * The producer of the surface reports through onSurfaceAvailable / onSurfaceCleanup.
 */
public class SurfaceRequestInfo {
    public final Size resolution;
    private final Runnable invalidated;
    private Surface surface;
    private Executor executor;
    private Consumer<Object> resultListener;

    /** invalidated asks the camera for a new request (and so a fresh surface). */
    public SurfaceRequestInfo(Size resolution, Runnable invalidated) {
        this.resolution = resolution;
        this.invalidated = invalidated;
    }

    /** resultListener gets this request, on executor, once the request stops using the surface. */
    public synchronized void deliverSurface(Surface surface, Executor executor, Consumer<Object> resultListener) {
        if (this.surface != null) {
            throw new IllegalStateException("A surface was already provided for this request");
        }
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }

    /** The producer has a new surface: the camera must request again to draw into it. */
    public void onSurfaceAvailable() {
        invalidated.run();
    }

    /** The producer's surface is going away: stop using it and report the result once. */
    public void onSurfaceCleanup() {
        Consumer<Object> listener;
        synchronized (this) {
            listener = resultListener;
            resultListener = null;
        }
        if (listener != null) {
            executor.execute(() -> listener.accept(this));
        }
    }
}
