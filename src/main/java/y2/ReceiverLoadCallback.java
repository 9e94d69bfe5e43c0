package y2;

import java.io.IOException;

import loading.LoadCallback;
import loading.Loadable;
import loading.RtspLoader;
import retry.LoadErrorDecision;

/** Load callback of the RTSP receiver: an end needs no action, and a failed read is not retried. */
public final class ReceiverLoadCallback implements LoadCallback {
    @Override
    public void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public LoadErrorDecision onLoadError(Loadable loadable, IOException error, int errorCount) {
        return RtspLoader.DONT_RETRY;
    }
}
