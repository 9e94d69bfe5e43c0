package helpers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import internals.NamedThreadFactory;

/** A shared IO pool and an executor that posts to the main Looper. */
public final class ExecutorsCompat {
    private static final Executor IO = Executors.newCachedThreadPool(new NamedThreadFactory("CameraIO", true));

    private ExecutorsCompat() {
    }

    public static Executor ioExecutor() {
        return IO;
    }

    public static Executor mainThreadExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
