package E0;

import java.util.List;

/** Camera presence source: cameraLister lists the camera ids; update publishes the latest camera list or refresh error. */
public class CameraPresenceSource {
    public final t.q_2 cameraLister;
    public volatile List cameras;
    public volatile z.s_2 error;

    public CameraPresenceSource(t.q_2 cameraLister) {
        this.cameraLister = cameraLister;
    }

    public synchronized void update(List cameras, z.s_2 error) {
        this.cameras = cameras;
        this.error = error;
    }
}
