package N4;

import callbacks.TaggedCallback;

/** The result callback of {@link TaggedCallback}, under the name the JavaScriptChannel API uses. */
public class q_2 extends TaggedCallback {
    public q_2(int tag) {
        super(tag);
    }
}
