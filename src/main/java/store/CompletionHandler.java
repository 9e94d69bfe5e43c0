package store;

import java.util.Collection;
import java.util.function.Consumer;

import app.camera.MultiHolder;

/** On job completion: calls the callback, then drops the messages still queued in the holder's channel (tertiary). */
public final class CompletionHandler implements Consumer<Throwable> {
    private final CompletionCallback callback;
    private final MultiHolder holder;

    public CompletionHandler(CompletionCallback callback, MultiHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void accept(Throwable cause) {
        callback.onComplete(cause);
        ((Collection<?>) holder.tertiary).clear();
    }
}
