package helpers;

import android.util.Log;

/** Error logging that appends the exception's message to a caller-built prefix. */
public final class LogHelper {
    public static void logErrorWithCause(Throwable e, StringBuilder prefix, String tag, Throwable cause) {
        Log.e(tag, prefix.append(e.getMessage()).toString(), cause);
    }

    public static void logError(Throwable e, StringBuilder prefix, String tag) {
        logErrorWithCause(e, prefix, tag, e);
    }
}
