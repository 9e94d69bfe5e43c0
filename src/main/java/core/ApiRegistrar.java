package core;

import channels.MessageTransport;
import channels.PayloadCodec;
import webview.InstanceManager;

/** The Pigeon proxy-API registrar: owns the messenger, the instance manager and the codec built over it. */
public class ApiRegistrar {
    public final Object messenger;
    public final Object instanceManager;

    public ApiRegistrar(MessageTransport messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public PayloadCodec getCodec() {
        return new PayloadCodec((InstanceManager) instanceManager, (MessageTransport) messenger);
    }
}
