package store;

/** Told when a store's scope completes, with the failure cause or null. */
public interface CompletionCallback {
    void onComplete(Throwable cause);
}
