package futures;

/** Told when a future fails. */
public interface FutureListener {
    void onError(Throwable error) throws Exception;
}
