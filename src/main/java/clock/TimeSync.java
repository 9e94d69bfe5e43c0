package clock;

import android.util.Log;

/** Process-wide state of the network time sync. */
public final class TimeSync {
    public static final Object LOCK = new Object();

    /** True once a time sync has completed; read and written under LOCK. */
    public static boolean initialized;

    private TimeSync() {
    }

    public static void logWarning(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
