package loading;

import java.io.IOException;

import retry.LoadErrorDecision;

/** Told how a load ended. */
public interface LoadCallback {
    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /** Decides whether a failed load is tried again. */
    LoadErrorDecision onLoadError(Loadable loadable, IOException error, int errorCount);
}
