package v2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A video output on a SurfaceTexture (g) and its Surface (h); listeners a get each new surface. */
public class VideoOutput {
    public final CopyOnWriteArrayList<t1.VideoListener> a = new CopyOnWriteArrayList<>();
    public SurfaceTexture g;
    public Surface h;
}
