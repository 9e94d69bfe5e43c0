package s;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import F.UseCaseAttachInfo;

/** A camera: attachState holds its use cases; updateActiveUseCases re-derives activeUseCaseIds, the ids of the use cases both attached and active. */
public class Camera {
    public final AttachState attachState = new AttachState();
    public final List<String> activeUseCaseIds = new ArrayList<>();

    /** Debug log. */
    public void debugLog(String message, Throwable error) {
        Log.d("Camera", message, error);
    }

    public void updateActiveUseCases() {
        activeUseCaseIds.clear();
        for (Map.Entry<String, UseCaseAttachInfo> entry : attachState.attachInfos.entrySet()) {
            if (entry.getValue().attached && entry.getValue().active) {
                activeUseCaseIds.add(entry.getKey());
            }
        }
    }
}
