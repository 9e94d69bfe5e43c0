package util;

/** Numeric helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** value limited to [min, max]. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
