package Q2;

/** Kind 7, the only one used: hands value to callback on the thread that runs it. */
public final class ValueDelivery implements Runnable {
    private final N.Receiver callback;
    private final Object value;

    public ValueDelivery(N.Receiver callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.receive(value);
    }
}
