package replies;

import outcome.Outcome;

/** The reply to a Pigeon call, handed in by the channel layer. */
public interface ReplyCallback {
    void reply(Outcome result);
}
