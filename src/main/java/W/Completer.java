package W;

import futures.Completion;

/** The future completer of {@link Completion}: set sets the value, setException the failure. */
public class Completer extends Completion {
    public boolean set(Object value) {
        return succeed(value);
    }

    public boolean setException(Throwable error) {
        return fail(error);
    }
}
