/*
 * Implements StoreGuard with one ReentrantLock. Each call waits up to timeoutMs to enter, runs the
 * work, then unlocks in finally, so work that throws still frees the lock.
 */
package p1;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import q1.GuardUnavailableException;
import q1.StoreGuard;

/** A store guard over one lock, waited for at most a given time. */
public final class LockGuard implements StoreGuard {
    private final ReentrantLock lock = new ReentrantLock();
    private final long timeoutMs;

    public LockGuard(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object runCriticalSection(Work work) {
        try {
            // With a timeout of 0 or less, tryLock does not wait, so a busy lock fails at once.
            if (!lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                throw new GuardUnavailableException("Store busy for " + timeoutMs + " ms", null);
            }
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, because catching the exception cleared it.
            Thread.currentThread().interrupt();
            throw new GuardUnavailableException("Interrupted waiting for the store", e);
        }
        try {
            return work.execute();
        } finally {
            lock.unlock();
        }
    }
}
