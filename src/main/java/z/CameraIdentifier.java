package z;

import java.util.List;

/** Identifies a camera by its camera ids (a) and an optional extra identity (b). */
public class CameraIdentifier {
    public final List a;
    public final Object b;

    public CameraIdentifier(List cameraIds, Object extra) {
        a = cameraIds;
        b = extra;
    }

    @Override
    public String toString() {
        return "Camera" + a;
    }
}
