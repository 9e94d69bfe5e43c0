/*
 * Typed get and put wrappers over one private SharedPreferences file, which is looked up through
 * the current application Context on every call and so needs a running application. Each put
 * commits with apply, which updates memory at once and writes to disk in the background. A get
 * returns the given default when the key is absent.
 */
package cn.jiguang.commons.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** SDK state kept in SharedPreferences "cn.jiguang.sdk.state"; a put is visible to the next get at once. */
public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The lookup is not cached, but the platform hands back the same instance for a given name
        // within a process.
        return ContextHolder.getContext().getSharedPreferences("cn.jiguang.sdk.state", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
