package N4;

import callbacks.TaggedCallback;

/** The result callback of {@link TaggedCallback}, under the name the JavaScriptChannel API uses. */
public class ResultCallback extends TaggedCallback {
    public ResultCallback(int tag) {
        super(tag);
    }
}
