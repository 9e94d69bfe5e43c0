/*
 * Declares a zoom control driven by the crop region. It is fed capture results, writes its crop
 * into request options, and sets a ratio together with a Completer.
 */
package interop;

import android.hardware.camera2.TotalCaptureResult;

import completer.Completer;
import controls.CropRegionSource;
import requests.OptionsBuilder;

/** Zoom through the crop region. */
public interface ZoomImpl extends CropRegionSource {
    void onCaptureCompleted(TotalCaptureResult result);

    void applyCropRegion(OptionsBuilder builder);

    void setZoomRatio(float zoomRatio, Completer future);

    float getMaxZoom();

    float getMinZoom();

    void reset();
}
