// Stand-in for io.flutter.embedding.engine.FlutterJNI: only its log line.
package io.flutter.embedding.engine;

import android.util.Log;

/** Engine bridge; here it only logs. */
public class FlutterJNI {
    public static void a(String message) {
        Log.i("FlutterJNI", message);
    }
}
