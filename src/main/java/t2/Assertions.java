package t2;

/** State checks. */
public final class Assertions {
    private Assertions() {
    }

    /** Throws IllegalStateException when value is null; returns it otherwise. */
    public static Object checkStateNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
