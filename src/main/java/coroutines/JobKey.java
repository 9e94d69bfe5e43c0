package coroutines;

/** The context key under which a scope keeps its Job. */
public final class JobKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {
    }
}
