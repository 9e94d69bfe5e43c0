package s2;

import loading.LoadCallback;
import loading.Loadable;
import loading.RtspLoader;

/** The loader of {@link RtspLoader}, under the names the RTSP channel uses. */
public class ReceiverLoader extends RtspLoader {
    public ReceiverLoader(String threadName) {
        super(threadName);
    }

    public void start(Loadable loadable, LoadCallback callback, int minRetryCount) {
        startLoading(loadable, callback, minRetryCount);
    }

    public void shutDown(ReleaseCallback callback) {
        release(callback);
    }
}
