// Stand-in for the bundled obfuscated helper z0_2 that reports Pigeon errors: it builds the failure, logs it and hands it on.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import android.util.Log;

import callbacks.TaggedCallback;
import common.FailureChecks;
import outcome.Outcome;
import webview.WebViewError;

public final class z0_2 {
    private static final String TAG = "PigeonProxyApiRegistrar";

    private z0_2() {
    }

    /** Builds and logs the failure of a callback that has nobody to receive it. */
    public static Object v(String code, String message, String details) {
        WebViewError error = new WebViewError(code, message, details);
        Log.e(TAG, code + ": " + message, error);
        return FailureChecks.failureOf(error);
    }

    /** Logs the failure of a new-instance call for apiName and delivers it to callback. */
    public static void x(Throwable error, String apiName, TaggedCallback callback) {
        Log.e(TAG, "Failed to create new Dart proxy instance of " + apiName + ".", error);
        callback.invoke(new Outcome(FailureChecks.failureOf(error)));
    }

    public static void w(String code, String message, String details, String apiName, TaggedCallback callback) {
        x(new WebViewError(code, message, details), apiName, callback);
    }
}
