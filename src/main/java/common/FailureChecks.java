package common;

import outcome.Outcome;

/** Builds failure values for {@link Outcome}. */
public final class FailureChecks {
    private FailureChecks() {
    }

    public static Object failureOf(Throwable error) {
        return new Outcome.Failure(error);
    }
}
