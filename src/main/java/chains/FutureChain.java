/*
 * Wraps a CompletableFuture so that a listener runs on a chosen executor once the future settles.
 */
package chains;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Runs listeners on an executor once a future completes. */
public final class FutureChain {
    private final CompletableFuture<?> future;

    private FutureChain(CompletableFuture<?> future) {
        this.future = future;
    }

    public static FutureChain from(CompletableFuture<?> future) {
        return new FutureChain(future);
    }

    public void addListener(Runnable listener, Executor executor) {
        // whenComplete fires on success and on failure alike, and the value and error are dropped,
        // so the listener cannot tell which happened.
        future.whenComplete((value, error) -> executor.execute(listener));
    }
}
