package controls;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Watches capture results for a focus request: once AF locks (at once when AF is not run or not
 * supported) it completes the request and asks to be removed.
 */
public class FocusResultListener implements s.ResultListener {
    private final FocusMeteringHelper helper;
    private final boolean afSupported;
    private final long sessionVersion;

    public FocusResultListener(FocusMeteringHelper helper, boolean afSupported, long sessionVersion) {
        this.helper = helper;
        this.afSupported = afSupported;
        this.sessionVersion = sessionVersion;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        // A request tagged with an older config version was made before this request's regions.
        Object tag = result.getRequest().getTag();
        if (tag instanceof Long && (Long) tag < sessionVersion) {
            return false;
        }
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (afState != null) {
            helper.focusState = afState;
        }
        boolean focused = afState != null && afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        boolean locked = focused || afState != null && afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        if (afSupported && !helper.focusCompleted && !locked) {
            return false;
        }
        helper.complete(focused);
        return true;
    }
}
