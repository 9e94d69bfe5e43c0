package messaging;

/** A reply that handles the decoded answer of a channel message; the same contract as {@link Reply}. */
public interface ReplyHandler extends Reply {
}
