/*
 * Value key for a media period, holding a uid and a window sequence number. equals and hashCode
 * use both fields, and copyWithUid gives the same key under another uid.
 */
package media;

import java.util.Objects;

/** Identifies a media period: the uid of its period and the sequence number of its window. */
public class PeriodId {
    public final Object uid;
    public final long sequenceNumber;

    public PeriodId(Object uid, long sequenceNumber) {
        this.uid = uid;
        this.sequenceNumber = sequenceNumber;
    }

    public PeriodId copyWithUid(Object newUid) {
        // Returns this when the uid is equal, so there is no allocation; null uids compare equal
        // too.
        return Objects.equals(uid, newUid) ? this : new PeriodId(newUid, sequenceNumber);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact same class, so a subclass with equal fields never equals a PeriodId.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        PeriodId id = (PeriodId) other;
        return sequenceNumber == id.sequenceNumber && Objects.equals(uid, id.uid);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same two fields; Long.hashCode folds the high and low 32
        // bits together.
        return 31 * Objects.hashCode(uid) + Long.hashCode(sequenceNumber);
    }
}
