package completer;

import futures.Completion;

/** Completes the future handed to a zoom caller. */
public class Completer extends Completion {
    public boolean set(Object value) {
        return succeed(value);
    }

    public boolean setException(Throwable error) {
        return fail(error);
    }
}
