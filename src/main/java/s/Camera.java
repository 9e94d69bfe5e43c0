package s;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import F.W0_2;

/** A camera: a holds its use cases; updateActiveUseCases re-derives b, the ids of the use cases both attached and active. */
public class Camera {
    public final AttachState a = new AttachState();
    public final List<String> b = new ArrayList<>();

    /** Debug log. */
    public void debugLog(String message, Throwable error) {
        Log.d("Camera", message, error);
    }

    public void updateActiveUseCases() {
        b.clear();
        for (Map.Entry<String, W0_2> entry : a.c.entrySet()) {
            if (entry.getValue().e && entry.getValue().f) {
                b.add(entry.getKey());
            }
        }
    }
}
