package controls;

import android.hardware.camera2.CameraCharacteristics;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Camera2 control of one camera: its characteristics, zoom, capture-result listeners and requests. */
public class CaptureControl {
    public final CameraCharacteristics cameraInfo;
    public final ZoomControl zoomControl;
    public final ListenerHolder listenerHolder;
    private final Consumer<List> requestSink;
    private long configVersion;

    /** requestSink gets each batch of capture requests for the camera's session. */
    public CaptureControl(CameraCharacteristics cameraInfo, CropRegionSource cropSource, Executor executor, Consumer<List> requestSink) {
        this.cameraInfo = cameraInfo;
        this.zoomControl = new ZoomControl(cropSource);
        this.listenerHolder = new ListenerHolder(executor);
        this.requestSink = requestSink;
    }

    /** Marks the repeating request config as changed; returns its new version. */
    public synchronized long updateConfig() {
        return ++configVersion;
    }

    public void submitRequests(List requests) {
        requestSink.accept(requests);
    }

    public int getSupportedAfMode(int preferred) {
        return supported(cameraInfo.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES), preferred);
    }

    public static Integer getSupportedAeMode(CameraCharacteristics info, int preferred) {
        return supported(info.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES), preferred);
    }

    /** preferred when available, else 1 (AF auto / AE on) when available, else 0 (off). */
    private static int supported(int[] modes, int preferred) {
        int fallback = 0;
        for (int mode : modes == null ? new int[0] : modes) {
            if (mode == preferred) {
                return mode;
            }
            fallback = mode == 1 ? 1 : fallback;
        }
        return fallback;
    }

    public void addListener(s.ResultListener listener) {
        listenerHolder.listeners.add(listener);
    }

    /** The session's capture callback; listeners is the set it hands each result to. */
    public static final class ListenerHolder extends s.SessionCallback {
        ListenerHolder(Executor executor) {
            super(executor);
        }
    }

    /** Zoom state: where the crop region comes from. */
    public static final class ZoomControl {
        public final CropRegionSource cropSource;

        ZoomControl(CropRegionSource cropSource) {
            this.cropSource = cropSource;
        }
    }
}
