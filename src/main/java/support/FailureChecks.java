package support;

/** The name under which some callers reach {@link common.FailureChecks#failureOf}. */
public final class FailureChecks {
    private FailureChecks() {
    }

    public static Object createFailure(Throwable error) {
        return common.FailureChecks.failureOf(error);
    }
}
