package B2;

/** Argument checks. */
public final class u_2 {
    private u_2() {
    }

    /** Returns text; throws IllegalArgumentException when it is null or empty. */
    public static String f(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("null or empty: " + text);
        }
        return text;
    }
}
