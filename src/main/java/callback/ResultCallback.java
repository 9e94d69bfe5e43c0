package callback;

import java.util.Map;

/** Receives a save result: {"isSuccess": Boolean, "errorMessage": String or null}. */
public interface ResultCallback {
    void onResult(Map<String, Object> result);
}
