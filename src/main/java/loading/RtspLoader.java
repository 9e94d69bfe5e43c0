package loading;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retry.LoadErrorDecision;

/**
 * Runs one {@link Loadable} at a time on its own named thread and tells the {@link LoadCallback}
 * how it ended; a failed load is tried again while the callback asks for it.
 */
public class RtspLoader {
    public static final LoadErrorDecision DONT_RETRY = new LoadErrorDecision(false, 0L);

    /** Told once the loader has been released. */
    public interface ReleaseCallback {
        void onLoaderReleased();
    }

    private final ExecutorService executor;
    private volatile Loadable current;
    private volatile boolean canceled;

    public RtspLoader(String threadName) {
        executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, threadName));
    }

    /**
     * Starts loadable on the loader thread and returns at once. The first minRetryCount errors are
     * retried without asking the callback.
     */
    public void startLoading(Loadable loadable, LoadCallback callback, int minRetryCount) {
        current = loadable;
        executor.execute(() -> {
            long startMs = SystemClock.elapsedRealtime();
            int errorCount = 0;
            while (!canceled) {
                try {
                    loadable.load();
                    break;
                } catch (IOException e) {
                    if (canceled) {
                        break;
                    }
                    errorCount++;
                    if (errorCount > minRetryCount) {
                        LoadErrorDecision decision = callback.onLoadError(loadable, e, errorCount);
                        if (!decision.retry) {
                            return;
                        }
                        SystemClock.sleep(decision.retryDelayMs);
                    }
                }
            }
            long nowMs = SystemClock.elapsedRealtime();
            if (canceled) {
                callback.onLoadCanceled(loadable, nowMs, nowMs - startMs, true);
            } else {
                callback.onLoadCompleted(loadable, nowMs, nowMs - startMs);
            }
        });
    }

    /**
     * Cancels the current load and lets the thread end once it returns, without waiting for it:
     * a load blocked in a read ends only when its source closes.
     */
    public void release(ReleaseCallback callback) {
        canceled = true;
        Loadable loadable = current;
        if (loadable != null) {
            loadable.cancelLoad();
        }
        if (callback != null) {
            executor.execute(callback::onLoaderReleased);
        }
        executor.shutdown();
    }
}
