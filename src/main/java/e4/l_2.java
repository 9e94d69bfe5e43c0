package e4;

import channels.PayloadCodec;
import webview.InstanceManager;

/** The Pigeon codec, under the name the JavaScriptChannel API uses. */
public class l_2 extends PayloadCodec {
    public l_2(InstanceManager instanceManager) {
        super(instanceManager);
    }
}
