package coroutines;

import java.util.function.Consumer;

/** A unit of work with a completion; handlers get the failure cause, or null. */
public interface Job {
    void invokeOnCompletion(Consumer<Throwable> handler);
}
