package A1;

import webview.ReplyHandler;

/** The Pigeon reply handler of {@link ReplyHandler}, under the name the JavaScriptChannel API uses. */
public class d_2 extends ReplyHandler {
    public d_2(N4.q_2 callback, int tag) {
        super(callback, tag);
    }
}
