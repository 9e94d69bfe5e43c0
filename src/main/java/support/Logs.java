/*
 * Writes debug-level messages under a tag to Android's log.
 */
package support;

import android.util.Log;

/** Debug logging. */
public final class Logs {
    /**
     * Private, so the class is used only statically.
     */
    private Logs() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
