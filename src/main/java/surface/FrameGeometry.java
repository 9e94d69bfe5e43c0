/*
 * Value of frame size, crop rectangle and rotation, with equals and hashCode over all three so
 * instances compare by content or serve as map keys.
 */
package surface;

import android.graphics.Rect;
import android.util.Size;

import java.util.Objects;

/** Frame size, crop rectangle and rotation in degrees, compared by value. */
public final class FrameGeometry {
    public final Size size;
    public final Rect cropRect;
    public final int rotation;

    public FrameGeometry(Size size, Rect cropRect, int rotation) {
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null, and the final class keeps equals symmetric.
        if (!(o instanceof FrameGeometry)) {
            return false;
        }
        FrameGeometry other = (FrameGeometry) o;
        // Objects.equals tolerates a null size or cropRect, and two nulls count as equal.
        return rotation == other.rotation && Objects.equals(size, other.size)
                && Objects.equals(cropRect, other.cropRect);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(size, cropRect, rotation);
    }

    @Override
    public String toString() {
        return "FrameGeometry{size=" + size + ", cropRect=" + cropRect + ", rotation=" + rotation + "}";
    }
}
