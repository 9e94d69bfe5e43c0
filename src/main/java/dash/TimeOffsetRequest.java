package dash;

/** A pending resolution of the server time offset for a source. */
public class TimeOffsetRequest {
    public final DashSource source;

    public TimeOffsetRequest(DashSource source) {
        this.source = source;
    }

    /** The synced clock now holds the offset: the source carries on with it. */
    public void onResolved() {
        source.update(true);
    }
}
