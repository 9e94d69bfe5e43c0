/*
 * Static checks that throw IllegalArgumentException or IllegalStateException carrying the message
 * when the condition is false, and return silently otherwise.
 */
package checks;

/** Argument and state checks; the message comes first. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
