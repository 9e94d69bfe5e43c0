package J3;

/** Log levels: 0 none, 1 SQL, 2 verbose. */
public final class LogLevel {
    private LogLevel() {
    }

    /** Whether level allows verbose logging. */
    public static boolean isVerbose(int level) {
        return level >= 2;
    }
}
