package A1;

import webview.ReplyHandler;

/** The Pigeon reply handler of {@link ReplyHandler}, under the name the JavaScriptChannel API uses. */
public class PigeonReplyHandler extends ReplyHandler {
    public PigeonReplyHandler(N4.ResultCallback callback, int tag) {
        super(callback, tag);
    }
}
