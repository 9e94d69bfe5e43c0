package plugin.dispatch;

import android.util.Log;

import channels.ChannelBridge;

/** Owns the plugin's method channel (null once closed) and writes its log lines. */
public class ChannelHandler {
    private static final String TAG = "ChannelHandler";

    public ChannelBridge channel;

    public ChannelHandler(ChannelBridge channel) {
        this.channel = channel;
    }

    /** Logs message when the level is enabled for the tag (see Log.isLoggable). */
    public void log(LogLevel level, String message) {
        if (Log.isLoggable(TAG, level.priority)) {
            Log.println(level.priority, TAG, message);
        }
    }
}
