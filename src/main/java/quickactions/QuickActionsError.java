package quickactions;

import errors.ChannelError;

/** An error reported by the quick-actions Pigeon API. */
public class QuickActionsError extends ChannelError {
    public QuickActionsError(String code, String message, String details) {
        super(code, message, details);
    }
}
