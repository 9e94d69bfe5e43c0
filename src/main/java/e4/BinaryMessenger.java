package e4;

import channels.MessageTransport;

/** The host's binary messenger, under the name the JavaScriptChannel API uses. */
public interface BinaryMessenger extends MessageTransport {
}
