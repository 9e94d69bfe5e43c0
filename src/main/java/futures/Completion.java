package futures;

import java.util.concurrent.CompletableFuture;

/** A settable future: the first of succeed and fail wins. */
public class Completion extends CompletableFuture<Object> {
    public boolean succeed(Object value) {
        return complete(value);
    }

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
