package q1;

/** Runs work inside one critical section of the event store. */
public interface StoreGuard {
    /** Work for the critical section. */
    interface Work {
        Object execute();
    }

    /** Returns the work's value; throws {@link GuardUnavailableException} when the section cannot be entered. */
    Object runCriticalSection(Work work);
}
