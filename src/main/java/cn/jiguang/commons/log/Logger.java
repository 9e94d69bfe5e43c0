/*
 * Sends each message to logcat and also appends a timestamped line to an in-memory buffer, which
 * flush appends to a file in the app's files directory and then clears. add and flush are
 * synchronized on the class, so lines from different threads never interleave mid-line.
 */
package cn.jiguang.commons.log;

import android.content.Context;
import android.util.Log;

import cn.jiguang.commons.storage.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/** Tagged logcat output, also buffered and appended to the SDK log file by flush(). */
public final class Logger {
    private static final StringBuilder buffer = new StringBuilder();
    private static final int MAX_BUFFER = 64 * 1024;
    private static final long MAX_FILE = 256 * 1024;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        add('D', tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        add('W', tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        add('E', tag, msg);
    }

    private static synchronized void add(char level, String tag, String msg) {
        // Once the buffer holds more than 64K chars without a flush, every buffered line is
        // dropped and collection starts over.
        if (buffer.length() > MAX_BUFFER) {
            buffer.setLength(0);
        }
        buffer.append(System.currentTimeMillis()).append(' ').append(level).append('/')
                .append(tag).append(": ").append(msg).append('\n');
    }

    /** Appends the buffered lines to files/jiguang_sdk.log, starting the file anew once it is large. */
    public static synchronized void flush() {
        Context context = ContextHolder.getContext();
        if (context == null || buffer.length() == 0) {
            return;
        }
        File file = new File(context.getFilesDir(), "jiguang_sdk.log");
        // Appends while the file is under 256 KB; otherwise the false append flag truncates it and
        // the buffer starts a new file. The buffer is cleared only after a successful write.
        try (Writer out = new FileWriter(file, file.length() < MAX_FILE)) {
            out.write(buffer.toString());
            buffer.setLength(0);
        } catch (IOException e) {
            Log.w("Logger", "log flush failed", e);
        }
    }
}
