package queues;

/** A host queue on which incoming channel messages are run; handed in by the host. */
public interface TaskQueue {
}
