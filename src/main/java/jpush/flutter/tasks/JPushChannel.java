package jpush.flutter.tasks;

import android.util.Log;

import java.util.List;
import java.util.Map;

import channels.ChannelBridge;
import helpers.ExecutorsCompat;

/** The plugin's bridge to Dart: the attached method channel and the calls and events waiting on it. */
public final class JPushChannel {
    /** The Dart side's method channel, attached by the plugin when the engine binds; null until then and once detached. */
    public volatile ChannelBridge channel;
    /** Whether Dart is ready; until then events and callbacks wait in the two lists. */
    public boolean ready;
    public List<Object> pendingItems;
    public List<Object> pendingCallbacks;
    /** Callbacks waiting for the result of the request with that sequence number. */
    public Map<Integer, G3.MethodResult> pendingBySequence;
    public G3.MethodResult pendingResult;

    /** Calls method on the main thread; with no channel attached the call is dropped. */
    public void invokeMethod(String method, Map arguments) {
        ChannelBridge target = channel;
        if (target == null) {
            Log.d("| JPUSH | Flutter | Android | ", "channel is null, " + method + " dropped");
            return;
        }
        ExecutorsCompat.mainThreadExecutor().execute(() -> target.invoke(method, arguments, null));
    }
}
