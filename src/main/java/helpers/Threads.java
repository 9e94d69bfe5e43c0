/*
 * Fails fast when code runs off the Android main thread.
 */
package helpers;

import android.os.Looper;

/** Thread assertions. */
public final class Threads {
    private Threads() {
    }

    public static void checkMainThread() {
        // myLooper is null on a thread without a Looper, so such threads also fail.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
