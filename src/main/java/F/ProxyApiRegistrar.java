package F;

import core.ApiRegistrar;

/** The Pigeon registrar of {@link ApiRegistrar}, under the names the JavaScriptChannel API uses. */
public class ProxyApiRegistrar extends ApiRegistrar {
    public ProxyApiRegistrar(e4.BinaryMessenger messenger, o4.PigeonInstanceManager instanceManager) {
        super(messenger, instanceManager);
    }
}
