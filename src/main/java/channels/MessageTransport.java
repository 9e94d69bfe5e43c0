package channels;

import messaging.Messenger;

/** The host's binary messenger, as the Pigeon APIs name it. */
public interface MessageTransport extends Messenger {
}
