package J3;

/** Log levels: 0 none, 1 SQL, 2 verbose. */
public final class a_2 {
    private a_2() {
    }

    /** Whether level allows verbose logging. */
    public static boolean a(int level) {
        return level >= 2;
    }
}
