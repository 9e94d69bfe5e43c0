package options;

/** Option key IO_EXECUTOR: the Executor for IO work. */
public final class IoKeys {
    public static final String IO_EXECUTOR = "io.executor";

    private IoKeys() {
    }
}
