/*
 * Holds the executor, event store, work scheduler and synchronization guard that start-up
 * rescheduling needs, as final fields; it does no work itself.
 */
package scheduling;

import java.util.concurrent.Executor;

import persistence.EventStore;
import synchronization.SynchronizationGuard;

/** The parts that reschedule pending work at start-up. */
public final class WorkInitializer {
    public final Executor executor;
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final SynchronizationGuard guard;

    /**
     * References are stored exactly as given, with no null checks.
     */
    public WorkInitializer(Executor executor, EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
