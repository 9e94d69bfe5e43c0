/*
 * Schedules one-shot delayed tasks on an Android Handler's thread and returns each as a
 * ScheduledFuture whose cancel also removes it from the Handler. The due time is fixed once on the
 * uptime clock, and getDelay and compareTo both measure from that stored time.
 */
package executors;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs delayed tasks on a Handler's thread; cancelling a task's future takes it off the Handler. */
public class ScheduledHandlerExecutor {
    public final Handler handler;

    public ScheduledHandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The delay becomes an absolute uptime in milliseconds; for example 250 ms scheduled at
        // uptime 10000 gives runAt 10250.
        Task task = new Task(command, SystemClock.uptimeMillis() + unit.toMillis(delay));
        // postAtTime returns false when the Looper is quitting, so the task is cancelled at once
        // and the caller gets a future that is already cancelled.
        if (!handler.postAtTime(task, task.runAt)) {
            task.cancel(false);
        }
        return task;
    }

    private final class Task extends FutureTask<Object> implements ScheduledFuture<Object> {
        final long runAt;

        Task(Runnable command, long runAt) {
            super(command, null);
            this.runAt = runAt;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Turns negative once the due time has passed.
            return unit.convert(runAt - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }

        @Override
        public boolean cancel(boolean mayInterrupt) {
            // Removing the pending post keeps the Handler from running a cancelled task later;
            // super.cancel then marks the future cancelled.
            handler.removeCallbacks(this);
            return super.cancel(mayInterrupt);
        }
    }
}
