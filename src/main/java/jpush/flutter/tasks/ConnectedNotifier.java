/*
 * Reports a connection state change: when run, it logs the flag and invokes "onConnected" on the
 * shared JPushChannel with a map whose "result" entry holds the boolean.
 */
package jpush.flutter.tasks;

import android.util.Log;

import java.util.HashMap;

public final class ConnectedNotifier implements Runnable {
    public final boolean connected;

    public ConnectedNotifier(boolean connected) {
        this.connected = connected;
    }

    @Override
    public final void run() {
        JPushChannel jPushChannel = JPushHolder.instance;
        jPushChannel.getClass();
        boolean connected = this.connected;
        Log.d("| JPUSH | Flutter | Android | ", "[onConnected] :" + connected);
        HashMap map = new HashMap();
        map.put("result", Boolean.valueOf(connected));
        jPushChannel.invokeMethod("onConnected", map);
    }
}
