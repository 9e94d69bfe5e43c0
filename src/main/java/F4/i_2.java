package F4;

import checks.Checks;

/** Null checks that name what was null. */
public final class i_2 {
    private i_2() {
    }

    public static void e(Object value, String paramName) {
        Checks.checkNotNull(value, paramName);
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
