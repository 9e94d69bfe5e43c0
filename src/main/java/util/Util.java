/*
 * Delegates null-safe equality to Checks; the private constructor keeps the class from being
 * instantiated.
 */
package util;

import checks.Checks;

/** Null-safe equality. */
public final class Util {
    private Util() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Checks.areEqual(first, second);
    }
}
