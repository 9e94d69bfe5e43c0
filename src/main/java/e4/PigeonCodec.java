package e4;

import channels.PayloadCodec;
import webview.InstanceManager;

/** The Pigeon codec, under the name the JavaScriptChannel API uses. */
public class PigeonCodec extends PayloadCodec {
    public PigeonCodec(InstanceManager instanceManager) {
        super(instanceManager);
    }
}
