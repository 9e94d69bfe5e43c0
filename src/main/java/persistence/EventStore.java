package persistence;

/** Stores events for upload; handed in by the host. */
public interface EventStore {
}
