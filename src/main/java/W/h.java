package W;

import futures.Completion;

/** The future completer of {@link Completion}: a sets the value, b the failure. */
public class h extends Completion {
    public boolean a(Object value) {
        return succeed(value);
    }

    public boolean b(Throwable error) {
        return fail(error);
    }
}
