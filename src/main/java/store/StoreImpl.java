package store;

import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

/** A data store: reads State from its source, caches the latest, and runs init work under a lock. */
public final class StoreImpl {
    public final Cache cache = new Cache();
    private final Coordinator coordinator = new Coordinator();
    private final Callable<State> source;

    public StoreImpl(Callable<State> source) {
        this.source = source;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    // underLock tells whether the caller holds the coordinator lock; the read is the same.
    public static State readData(StoreImpl store, boolean underLock) throws Exception {
        return store.source.call();
    }

    /** Serialises init work. */
    public static final class Coordinator {
        private final ReentrantLock lock = new ReentrantLock();

        public Object lock(InitTasksBlock block) throws Exception {
            lock.lock();
            try {
                return block.run();
            } finally {
                lock.unlock();
            }
        }
    }

    /** The latest state. */
    public static final class Cache {
        public volatile State current;

        public void update(State state) {
            current = state;
        }
    }
}
