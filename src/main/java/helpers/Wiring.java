package helpers;

import java.util.List;
import java.util.function.Consumer;

/** Connects a callback to a reader's callback list. */
public final class Wiring {
    private Wiring() {
    }

    public static void connect(Consumer<Object> callback, List<Consumer<Object>> callbacks) {
        callbacks.add(callback);
    }
}
