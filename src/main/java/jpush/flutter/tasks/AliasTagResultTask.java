/*
 * Answers a pending tag or alias request from the outcome carried in a JPushMessage. Kind 0
 * reports the message's tags and any other kind reports its alias. Both succeed only when the
 * error code is 0; otherwise they fail with the code turned into a string. Either way the task
 * then removes its sequence from the shared JPushHolder.instance.pendingBySequence map, so the
 * pending entry is cleared whichever way the request ended.
 */
package jpush.flutter.tasks;

import cn.jpush.android.api.JPushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class AliasTagResultTask implements Runnable {
    public final int kind;
    public final JPushMessage message;
    public final G3.MethodResult callback;
    public final int sequence;

    public AliasTagResultTask(JPushMessage jPushMessage, G3.MethodResult resultCallback, int sequence, int kind) {
        this.kind = kind;
        this.message = jPushMessage;
        this.callback = resultCallback;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JPushMessage jPushMessage = this.message;
                boolean success = jPushMessage.getErrorCode() == 0;
                G3.MethodResult resultCallback = this.callback;
                if (success) {
                    Set<String> tags = jPushMessage.getTags();
                    // A null tag set is sent as an empty list, so a successful reply always holds
                    // a list under "tags".
                    ArrayList list = tags != null ? new ArrayList(tags) : new ArrayList();
                    HashMap map = new HashMap();
                    map.put("tags", list);
                    resultCallback.succeed(map);
                } else {
                    resultCallback.fail(Integer.toString(jPushMessage.getErrorCode()), "", "");
                }
                JPushHolder.instance.pendingBySequence.remove(Integer.valueOf(this.sequence));
                return;
            default:
                JPushMessage aliasMessage = this.message;
                boolean aliasSuccess = aliasMessage.getErrorCode() == 0;
                G3.MethodResult aliasCallback = this.callback;
                if (aliasSuccess) {
                    HashMap aliasMap = new HashMap();
                    String alias = aliasMessage.getAlias();
                    // A missing alias is reported as an empty string rather than null.
                    if (alias == null) {
                        alias = "";
                    }
                    aliasMap.put("alias", alias);
                    aliasCallback.succeed(aliasMap);
                } else {
                    aliasCallback.fail(Integer.toString(aliasMessage.getErrorCode()), "", "");
                }
                JPushHolder.instance.pendingBySequence.remove(Integer.valueOf(this.sequence));
                return;
        }
    }
}
