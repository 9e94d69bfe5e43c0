/*
 * Combines child timelines. It is empty only when every child is, and a period lookup asks the
 * children in order and stops at the first that has the uid.
 */
package t1;

/** A playlist timeline: one child timeline per media source, in order. */
public class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... children) {
        timelines = children;
    }

    @Override
    public boolean isEmpty() {
        // With no children the loop is skipped and the timeline counts as empty.
        for (Timeline child : timelines) {
            if (!child.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean getPeriod(Object uid, Period period) {
        // If two children share a uid, the earlier one wins.
        for (Timeline child : timelines) {
            if (child.getPeriod(uid, period)) {
                return true;
            }
        }
        return false;
    }
}
