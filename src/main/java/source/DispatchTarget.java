package source;

/** Where load events go: one window and one media period. */
public class DispatchTarget {
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public DispatchTarget(int windowIndex, PeriodId mediaPeriodId) {
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
