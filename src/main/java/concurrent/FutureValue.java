package concurrent;

import java.util.concurrent.CompletableFuture;

/** A future result of an asynchronous step. */
public class FutureValue extends CompletableFuture<Object> {
}
