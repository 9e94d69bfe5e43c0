/*
 * Serializes tasks over any Executor: execute queues a task and kick starts at most one drain on
 * the delegate, which runs the queued tasks in FIFO order until the queue is empty.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in order, on the delegate. */
public final class SequentialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * True from the moment a drain is handed to the delegate until that drain finds the queue
     * empty or a task throws.
     */
    private boolean running;

    public SequentialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(task);
        kick();
    }

    private synchronized void kick() {
        if (!running && !tasks.isEmpty()) {
            running = true;
            // Only one drain is submitted at a time, which is what keeps tasks from running in
            // parallel.
            delegate.execute(this::drain);
        }
    }

    private void drain() {
        while (true) {
            Runnable task;
            // The queue is polled under the lock, but the task runs outside it so execute can keep
            // adding tasks meanwhile.
            synchronized (this) {
                task = tasks.poll();
                if (task == null) {
                    running = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                // When a task throws, the flag is cleared and kick submits a fresh drain for the
                // tasks still queued before the exception is rethrown.
                synchronized (this) {
                    running = false;
                }
                kick();
                throw e;
            }
        }
    }
}
