package F;

import android.view.Surface;

/** A handle on a surface; f() closes it once and releases the surface. */
public class S_2 {
    private final Surface surface;
    private boolean closed;

    public S_2(Surface surface) {
        this.surface = surface;
    }

    public synchronized void f() {
        if (!closed) {
            closed = true;
            surface.release();
        }
    }
}
