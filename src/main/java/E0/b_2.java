package E0;

import java.util.List;

/** Camera presence source: g lists the camera ids; f publishes the latest camera list (a) or refresh error (b). */
public class b_2 {
    public final t.IdLister g;
    public volatile List a;
    public volatile z.CameraUnavailableException b;

    public b_2(t.IdLister cameraLister) {
        g = cameraLister;
    }

    public synchronized void f(List cameras, z.CameraUnavailableException error) {
        a = cameras;
        b = error;
    }
}
