package synchronization;

/** Guards critical sections of the event store; handed in by the host. */
public interface SynchronizationGuard {
}
