package p1;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import q1.a_2;
import q1.c_2;

/** A store guard over one lock, waited for at most a given time. */
public final class g_2 implements c_2 {
    private final ReentrantLock lock = new ReentrantLock();
    private final long timeoutMs;

    public g_2(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object g(Work work) {
        try {
            if (!lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                throw new a_2("Store busy for " + timeoutMs + " ms", null);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new a_2("Interrupted waiting for the store", e);
        }
        try {
            return work.a();
        } finally {
            lock.unlock();
        }
    }
}
