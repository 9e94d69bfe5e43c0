package core;

/** Option keys of a use case: CAPTURE_UNPACKER holds its interop.OptionUnpacker. */
public final class UseCaseConfigKeys {
    public static final String CAPTURE_UNPACKER = "useCase.captureUnpacker";

    private UseCaseConfigKeys() {
    }
}
