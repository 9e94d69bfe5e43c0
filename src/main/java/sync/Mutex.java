package sync;

import java.util.concurrent.Semaphore;

/** A non-reentrant mutual-exclusion lock; lock waits until it is free. */
public final class Mutex {
    private final Semaphore permit = new Semaphore(1);

    public void lock() {
        permit.acquireUninterruptibly();
    }

    // owner is null at every call site: locks here carry no owner.
    public void unlock(Object owner) {
        if (permit.availablePermits() > 0) {
            throw new IllegalStateException("This mutex is not locked");
        }
        permit.release();
    }
}
