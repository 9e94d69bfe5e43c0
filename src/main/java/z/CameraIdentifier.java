package z;

import java.util.List;

/** Identifies a camera by its camera ids and an optional extra identity. */
public class CameraIdentifier {
    public final List cameraIds;
    public final Object extra;

    public CameraIdentifier(List cameraIds, Object extra) {
        this.cameraIds = cameraIds;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "Camera" + cameraIds;
    }
}
