/*
 * Holds seven fields describing one load; all are set once by the constructor, as given and
 * unchecked, and the class offers no behaviour beyond them.
 */
package media;

/** What was loaded and the media time range it covers. */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    /**
     * Typed Object and stored as passed in.
     */
    public final Object format;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTime;
    public final long endTime;

    public MediaLoadData(int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startTime, long endTime) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
