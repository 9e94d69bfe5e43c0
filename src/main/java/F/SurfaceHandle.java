package F;

import android.view.Surface;

/** A handle on a surface; close() closes it once and releases the surface. */
public class SurfaceHandle {
    private final Surface surface;
    private boolean closed;

    public SurfaceHandle(Surface surface) {
        this.surface = surface;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            surface.release();
        }
    }
}
