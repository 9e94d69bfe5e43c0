package store;

/** Consumes the messages of a store channel; handed in by the host. */
public interface MessageConsumer {
}
