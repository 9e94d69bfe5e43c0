package E0;

import java.util.List;

/** Camera presence source: cameraLister lists the camera ids; update publishes the latest camera list or refresh error. */
public class CameraPresenceSource {
    public final t.IdLister cameraLister;
    public volatile List cameras;
    public volatile z.CameraUnavailableException error;

    public CameraPresenceSource(t.IdLister cameraLister) {
        this.cameraLister = cameraLister;
    }

    public synchronized void update(List cameras, z.CameraUnavailableException error) {
        this.cameras = cameras;
        this.error = error;
    }
}
