package tasks;

/** A finished or running task: whether it succeeded, and its result. */
public interface PendingTask {
    boolean isSuccessful();

    Object getResult();
}
