package B2;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** Returns text; throws IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("null or empty: " + text);
        }
        return text;
    }
}
