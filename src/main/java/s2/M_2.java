package s2;

import loading.LoadCallback;
import loading.Loadable;
import loading.RtspLoader;

/** The loader of {@link RtspLoader}, under the names the RTSP channel uses. */
public class M_2 extends RtspLoader {
    public M_2(String threadName) {
        super(threadName);
    }

    public void f(Loadable loadable, LoadCallback callback, int minRetryCount) {
        startLoading(loadable, callback, minRetryCount);
    }

    public void e(ReleaseCallback callback) {
        release(callback);
    }
}
