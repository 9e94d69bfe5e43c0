package media;

/** The track groups of a period. */
public final class TrackGroups {
    public final Object[] groups;
    public final int length;

    public TrackGroups(Object... groups) {
        this.groups = groups;
        this.length = groups.length;
    }
}
