/*
 * Runs a listener's onTick on the main looper at a fixed period between start and stop, and
 * reports onStarted and onStopped around that. Each run of the tick reposts itself before calling
 * onTick, and stop clears the running flag and removes the pending post. setListener must come
 * before start, since start calls the listener directly.
 */
package cn.jiguang.commons.schedule;

import android.os.Handler;
import android.os.Looper;

/** Repeating timer on the main looper: onStarted, then onTick(n) every period until stop(). */
public class PeriodicTimer {
    private final long periodMs;
    private final boolean fireImmediately;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Listener listener;
    private volatile boolean running;
    /**
     * The count passed to onTick starts at 1; stop does not reset it, so a restarted timer goes on
     * counting.
     */
    private long ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Reposting before onTick keeps the period from stretching by the listener's run time,
            // and an exception from onTick does not stop the timer.
            handler.postDelayed(this, periodMs);
            try {
                listener.onTick(++ticks);
            } catch (RuntimeException e) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    };

    /** With fireImmediately false the first tick comes one period after start(). */
    public PeriodicTimer(long periodMs, boolean fireImmediately) {
        this.periodMs = periodMs;
        this.fireImmediately = fireImmediately;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, fireImmediately ? 0 : periodMs);
        listener.onStarted();
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        listener.onStopped();
    }

    /** Timer events. */
    public interface Listener {
        void onStarted();

        void onTick(long taskId);

        void onError(String error);

        void onStopped();
    }
}
