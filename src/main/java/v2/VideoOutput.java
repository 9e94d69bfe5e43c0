package v2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A video output on a SurfaceTexture and its Surface; its listeners get each new surface. */
public class VideoOutput {
    public final CopyOnWriteArrayList<t1.VideoListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
