package cn.jpush.android.api;

import java.util.Set;

/** Result of one alias or tag request: code 0 on success, else the error code; what the server confirmed. */
public class JPushMessage {
    private final int errorCode;
    private final String alias;
    private final Set<String> tags;

    public JPushMessage(int errorCode, String alias, Set<String> tags) {
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** May be null. */
    public String getAlias() {
        return alias;
    }

    /** May be null. */
    public Set<String> getTags() {
        return tags;
    }
}
