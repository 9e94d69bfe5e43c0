package Q2;

/** Kind 7, the only one used: hands value to callback on the thread that runs it. */
public final class i0_2 implements Runnable {
    private final N.e callback;
    private final Object value;

    public i0_2(N.e callback, Object value, int kind) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.a(value);
    }
}
