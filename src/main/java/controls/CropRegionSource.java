package controls;

import android.graphics.Rect;

/** Gives the crop region that camera requests use. */
public interface CropRegionSource {
    Rect getCropRegion();
}
