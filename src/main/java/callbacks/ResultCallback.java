package callbacks;

/** Told before a piece of work starts (prepare) and given its result when it ends. */
public interface ResultCallback {
    void prepare();

    void onResult(Object result);
}
