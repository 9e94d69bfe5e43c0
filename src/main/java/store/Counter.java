package store;

import java.util.concurrent.atomic.AtomicInteger;

/** An atomic count of pending messages. */
public final class Counter extends AtomicInteger {
}
