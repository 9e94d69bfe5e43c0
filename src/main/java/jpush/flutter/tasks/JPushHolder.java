/*
 * Holds one shared JPushChannel, built once at class load with empty pending collections and ready
 * set to false.
 */
package jpush.flutter.tasks;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class JPushHolder {
    public static final JPushChannel instance;
    static {
        JPushChannel ch = new JPushChannel();
        ch.pendingItems = new ArrayList<>();
        ch.ready = false;
        ch.pendingCallbacks = new ArrayList<>();
        ch.pendingBySequence = new HashMap<>();
        instance = ch;
    }
}
