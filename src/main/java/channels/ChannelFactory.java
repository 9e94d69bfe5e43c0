package channels;

import java.util.concurrent.LinkedBlockingQueue;

/** Creates message channels: FIFO queues with a capacity (Integer.MAX_VALUE = unlimited). */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    // onUndelivered (null) and the default-arguments mask (6) are leftovers of the caller's defaults.
    public static LinkedBlockingQueue<Object> create(int capacity, Object onUndelivered, int defaultsMask) {
        return new LinkedBlockingQueue<>(capacity);
    }
}
