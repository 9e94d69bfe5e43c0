/*
 * Builds one JSON record of the device's brand, model, OS release and SDK level from Build and
 * hands it to the state manager under the "device_info" type.
 */
package cn.jiguang.commons.collect;

import android.os.Build;

import cn.jiguang.commons.state.SdkStateManager;

import org.json.JSONException;
import org.json.JSONObject;

/** One collection pass: gathers the device record and hands it to the state manager's report. */
public class DataCollectionTopic {
    /**
     * An eagerly created singleton that holds no state, so each call to collect sends a fresh
     * record.
     */
    private static final DataCollectionTopic INSTANCE = new DataCollectionTopic();

    public static DataCollectionTopic getInstance() {
        return INSTANCE;
    }

    public void collect() throws JSONException {
        JSONObject info = new JSONObject()
                .put("brand", Build.BRAND)
                .put("model", Build.MODEL)
                .put("os_version", Build.VERSION.RELEASE)
                .put("sdk_int", Build.VERSION.SDK_INT);
        SdkStateManager.getInstance().report(info, "device_info");
    }
}
