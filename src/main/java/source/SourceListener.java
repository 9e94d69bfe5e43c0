package source;

/** Receives load events of a media source. */
public interface SourceListener {
    void onLoadEvent(int windowIndex, PeriodId mediaPeriodId, LoadData loadData);
}
