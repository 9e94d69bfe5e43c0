package V1;

import java.util.Objects;

/** Identifies a media period: its periodUid and, for an ad, its adGroupIndex (-1 otherwise). */
public class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    /** True for a period of an ad. */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaPeriodId && adGroupIndex == ((MediaPeriodId) other).adGroupIndex
                && Objects.equals(periodUid, ((MediaPeriodId) other).periodUid);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(periodUid) + adGroupIndex;
    }
}
