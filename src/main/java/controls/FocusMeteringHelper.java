package controls;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import executors.ScheduledHandlerExecutor;
import futures.Completion;

/** Focus and metering of one camera: the regions in force and the request in progress. */
public class FocusMeteringHelper {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];

    public final CaptureControl cameraControl;
    public final ScheduledHandlerExecutor executor;
    public volatile boolean active;
    public Rational previewAspectRatio;
    public int template = CameraDevice.TEMPLATE_PREVIEW;
    public FocusResultListener afListener;
    /** Completed with whether focus locked, or failed when the request is cancelled. */
    public Completion pendingCompletion;
    public ScheduledFuture autoCancelFuture;
    public ScheduledFuture timeoutFuture;
    public MeteringRectangle[] afRegions = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRegions = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRegions = EMPTY_RECTANGLES;
    public boolean afAutoMode;
    public boolean focusCompleted;
    /** The last AF state seen (CaptureResult.CONTROL_AF_STATE_*). */
    public int focusState;
    public long focusSequence;

    public FocusMeteringHelper(CaptureControl cameraControl, ScheduledHandlerExecutor executor) {
        this.cameraControl = cameraControl;
        this.executor = executor;
    }

    /**
     * Maps regions normalised to the preview (RectF within 0..1) into sensor rectangles inside
     * crop, for at most maxRegions of them; others are skipped. The preview shows the centre of
     * crop cut to aspect. mode (1 AF, 2 AE, 4 AWB) names the list; all kinds map alike.
     */
    public List<MeteringRectangle> getMeteringRectangles(List points, int maxRegions, Rational aspect, Rect crop, int mode) {
        List<MeteringRectangle> rectangles = new ArrayList<>();
        Rect area = new Rect(crop);
        float ratio = aspect.floatValue();
        if (ratio > crop.width() / (float) crop.height()) {
            area.inset(0, (crop.height() - Math.round(crop.width() / ratio)) / 2);
        } else {
            area.inset((crop.width() - Math.round(crop.height() * ratio)) / 2, 0);
        }
        for (Object point : points) {
            RectF region = (RectF) point;
            if (rectangles.size() >= maxRegions) {
                break;
            }
            if (region.isEmpty() || region.left < 0 || region.top < 0 || region.right > 1 || region.bottom > 1) {
                continue;
            }
            rectangles.add(new MeteringRectangle(new Rect(
                    area.left + Math.round(region.left * area.width()), area.top + Math.round(region.top * area.height()),
                    area.left + Math.round(region.right * area.width()), area.top + Math.round(region.bottom * area.height())),
                    MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rectangles;
    }

    /** Ends the request in progress with its focus result and stops its timeout. */
    void complete(boolean focused) {
        focusCompleted = true;
        if (timeoutFuture != null) {
            timeoutFuture.cancel(true);
            timeoutFuture = null;
        }
        if (pendingCompletion != null) {
            pendingCompletion.succeed(focused);
            pendingCompletion = null;
        }
    }
}
