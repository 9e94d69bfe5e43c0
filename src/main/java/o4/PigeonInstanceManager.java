package o4;

import webview.InstanceManager;

/** The instance manager, under the name the JavaScriptChannel API uses. */
public class PigeonInstanceManager extends InstanceManager {
}
