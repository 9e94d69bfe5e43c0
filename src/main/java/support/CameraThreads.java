package support;

import android.os.Looper;

/** Thread checks for camera code. */
public final class CameraThreads {
    private CameraThreads() {
    }

    /** Throws IllegalStateException off the main thread. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
