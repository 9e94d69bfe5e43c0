package dash;

/** A DASH media source. */
public interface DashSource {
    /** Re-processes the current manifest; scheduleRefresh also schedules the next manifest load. */
    void update(boolean scheduleRefresh);
}
