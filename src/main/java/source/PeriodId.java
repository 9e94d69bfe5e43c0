package source;

/** The media period id as the source layer names it. */
public class PeriodId extends media.PeriodId {
    public PeriodId(Object uid, long sequenceNumber) {
        super(uid, sequenceNumber);
    }
}
