package cn.jiguang.commons.report;

import cn.jiguang.commons.storage.KeyValueStore;

/** Records diagnostic codes (count and last time) in the key-value store for upload. */
public class IssueReporter {
    private static final IssueReporter INSTANCE = new IssueReporter();

    public static IssueReporter getInstance() {
        return INSTANCE;
    }

    /** Keys: "issue_count_<code>" and "issue_time_<code>" (epoch ms). */
    public synchronized void report(int code) {
        KeyValueStore store = KeyValueStore.getInstance();
        store.putInt("issue_count_" + code, store.getInt("issue_count_" + code, 0) + 1);
        store.putLong("issue_time_" + code, System.currentTimeMillis());
    }
}
