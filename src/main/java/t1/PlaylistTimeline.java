package t1;

/** A playlist timeline: one child timeline (h) per media source, in order. */
public class PlaylistTimeline extends Timeline {
    public final Timeline[] h;

    public PlaylistTimeline(Timeline... children) {
        h = children;
    }

    @Override
    public boolean p() {
        for (Timeline child : h) {
            if (!child.p()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean g(Object uid, Period period) {
        for (Timeline child : h) {
            if (child.g(uid, period)) {
                return true;
            }
        }
        return false;
    }
}
