package tasks;

/** Told the result of a successful task. */
public interface SuccessListener {
    void onResult(Object result);
}
