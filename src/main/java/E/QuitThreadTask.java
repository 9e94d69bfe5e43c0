package E;

import android.os.HandlerThread;

/** Kind 21, the only one used: quits the given HandlerThread's looper when run on it. */
public final class QuitThreadTask implements Runnable {
    private final Object target;

    public QuitThreadTask(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((HandlerThread) target).quit();
    }
}
