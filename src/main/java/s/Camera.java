package s;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import F.UseCaseAttachInfo;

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
        for (Map.Entry<String, UseCaseAttachInfo> entry : a.c.entrySet()) {
            if (entry.getValue().attached && entry.getValue().active) {
                b.add(entry.getKey());
            }
        }
    }
}
