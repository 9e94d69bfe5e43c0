package s;

import android.hardware.camera2.TotalCaptureResult;

/** Watches capture results; returns true once it is done and may be removed. */
public interface ResultListener {
    boolean onCaptureResult(TotalCaptureResult result);
}
