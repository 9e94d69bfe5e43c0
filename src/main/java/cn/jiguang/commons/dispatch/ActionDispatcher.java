package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.commons.storage.ContextHolder;

import org.json.JSONObject;

/** Delivers actions to the SDK's own receivers as package-local broadcasts. */
public class ActionDispatcher {
    private static final String ACTION_REPORT = "cn.jiguang.commons.action.REPORT";

    /** The bundle's "action" becomes the broadcast action; the whole bundle rides as extras. */
    public static void sendAction(Bundle config) {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(config.getString("action"))
                .setPackage(context.getPackageName())
                .putExtras(config);
        context.sendBroadcast(intent);
    }

    /** Hands one report record to the uploader, as text under "data". */
    public static void report(JSONObject info) {
        Bundle bundle = new Bundle();
        bundle.putString("action", ACTION_REPORT);
        bundle.putString("data", info.toString());
        sendAction(bundle);
    }
}
