package tasks;

/** Told when a task completes, successfully or not. */
public interface CompleteListener {
    void onComplete(PendingTask task);
}
