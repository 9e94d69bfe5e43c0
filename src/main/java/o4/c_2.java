package o4;

import webview.InstanceManager;

/** The instance manager, under the name the JavaScriptChannel API uses. */
public class c_2 extends InstanceManager {
    public boolean d(Object instance) {
        return containsInstance(instance);
    }
}
