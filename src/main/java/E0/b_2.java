package E0;

import java.util.List;

/** Camera presence source: g lists the camera ids; f publishes the latest camera list (a) or refresh error (b). */
public class b_2 {
    public final t.q_2 g;
    public volatile List a;
    public volatile z.s_2 b;

    public b_2(t.q_2 cameraLister) {
        g = cameraLister;
    }

    public synchronized void f(List cameras, z.s_2 error) {
        a = cameras;
        b = error;
    }
}
