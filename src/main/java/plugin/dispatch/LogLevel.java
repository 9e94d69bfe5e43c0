package plugin.dispatch;

import android.util.Log;

/** Severity of a ChannelHandler log line, with its android.util.Log priority. */
public enum LogLevel {
    WARNING(Log.WARN);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
