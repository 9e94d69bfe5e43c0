package playlist;

import java.util.ArrayList;
import java.util.List;

import media.PeriodId;

/** A child source of a playlist: its uid, its periods and its first window in the playlist. */
public final class SourceHolder {
    public final Object uid;
    public final List<PeriodId> periodIds = new ArrayList<>();
    public int firstWindowIndex;

    public SourceHolder(Object uid) {
        this.uid = uid;
    }
}
