package edges;

import java.util.function.Consumer;

/** A one-way pipe: each item accepted goes to the consumer. */
public final class Edge implements Consumer<Object> {
    public Consumer<Object> consumer;

    @Override
    public void accept(Object item) {
        consumer.accept(item);
    }
}
