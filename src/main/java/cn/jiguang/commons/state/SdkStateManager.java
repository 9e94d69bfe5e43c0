/*
 * Holds process-wide SDK state in one shared instance: flags such as foreground, connection and
 * auth kept in atomics, a cached uid, and a server-to-local time offset. updateConfig is the main
 * writer. It reads each recognised key from a Bundle, persists most of them to KeyValueStore, and
 * updates the in-memory fields. Each key is handled in its own try, so one bad value does not stop
 * the rest. Readers mostly go straight to KeyValueStore; getUid and the time conversion try memory
 * first and fall back to storage. The uid lookup can fall back further to an encrypted
 * SharedPreferences entry. Uid writes and that recovery share one lock, and each recovery
 * diagnostic is reported through IssueReporter at most once.
 */
package cn.jiguang.commons.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.commons.config.ModuleRegistry;
import cn.jiguang.commons.dispatch.ActionDispatcher;
import cn.jiguang.commons.log.Logger;
import cn.jiguang.commons.report.IssueReporter;
import cn.jiguang.commons.storage.ContextHolder;
import cn.jiguang.commons.storage.CryptoUtil;
import cn.jiguang.commons.storage.KeyValueStore;
import cn.jpush.android.local.JPushConstants;

import helpers.LogHelper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * A global singleton class used to collect shared data
 */
public class SdkStateManager {

    /**
     * Server clock from the latest serverTime update; together with loginTime it forms the offset
     * pair, and zero means it is not yet known in memory.
     */
    private volatile long serverTime;

    /**
     * Local System.currentTimeMillis() captured when that server time was received.
     */
    private volatile long loginTime;

    /**
     * Set only from the isForeground bundle key; starts false.
     */
    private AtomicBoolean foreground = new AtomicBoolean();

    /**
     * Set only from the connected bundle key; starts false.
     */
    private AtomicBoolean connected = new AtomicBoolean();

    /**
     * Starts true, so isAuth reports true until a bundle's auth key says otherwise.
     */
    private AtomicBoolean authenticated = new AtomicBoolean(true);

    /**
     * Set before the value is read, so it turns true whenever a bundle contains the serverTime
     * key.
     */
    private AtomicBoolean serverTimeReceived = new AtomicBoolean(false);

    /**
     * Raw reference holding the boxed Byte from KEY_PLATFORM_TYPE; it starts null.
     */
    private AtomicReference platformType = new AtomicReference();

    /**
     * Cached uid, where zero means unknown; every write path in this class stores only positive
     * values here.
     */
    private final AtomicLong uid = new AtomicLong(0);

    /**
     * Guards the uid write in updateConfig and the whole recovery in loadUidFromStorage.
     */
    private final Object lock = new Object();

    /**
     * Memoised push SDK version name. Only non-empty results stick, because an empty value fails
     * the isEmpty check and triggers another lookup.
     */
    private volatile String sdkVersionName;

    /**
     * This flag and the ones below each gate one reportOnce call, so every uid diagnostic code is
     * sent at most once per instance.
     */
    private final AtomicBoolean uidLookupStarted = new AtomicBoolean(false);

    private final AtomicBoolean uidEmpty = new AtomicBoolean(false);

    private final AtomicBoolean uidDecryptFailed = new AtomicBoolean(false);

    private final AtomicBoolean uidInvalid = new AtomicBoolean(false);

    private final AtomicBoolean uidRecovered = new AtomicBoolean(false);

    private final AtomicBoolean uidReadError = new AtomicBoolean(false);

    private final AtomicBoolean uidSaveError = new AtomicBoolean(false);

    private final AtomicBoolean uidPrefError = new AtomicBoolean(false);

    /**
     * 将毫秒转换为平台时间（秒）
     *
     * @param millis 毫秒时间戳
     * @return 平台时间（秒）
     */
    public long toServerSeconds(long millis) {
        // Adds the offset before dividing, and integer division truncates to whole seconds. For
        // example, millis 1,000,500 with an offset of 2,000 gives 1,002,500 / 1000 = 1002.
        return (millis + getServerTimeOffset()) / 1000;
    }

    private SdkStateManager() {
    }

    public abstract static class SingletonHolder {
        /**
         * Built once when the holder class loads.
         */
        private static final SdkStateManager INSTANCE = new SdkStateManager();
        public static SdkStateManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static SdkStateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 计算平台时间与本地时间的偏移量。
     *
     * @return 时间偏移量（毫秒）
     */
    private long getServerTimeOffset() {
        // 尝试从内存中获取
        if (serverTime != 0 && loginTime != 0) {
            // Example: a server time of 5,000,000 received when the local clock read 4,990,000
            // gives an offset of 10,000 ms.
            return serverTime - loginTime;
        }
        // 否则从持久化中获取
        KeyValueStore prefs = KeyValueStore.getInstance();
        long stime = prefs.getLong("serverTime", 0L);
        long ltime = prefs.getLong("loginTime", 0L);
        // Stored values are copied into memory only when both are nonzero, so later calls skip the
        // store.
        if (ltime != 0 && stime != 0) {
            serverTime = stime;
            loginTime = ltime;
            return serverTime - loginTime;
        }
        // Without a complete pair the offset is zero, and server time falls back to the local
        // clock.
        return 0L;
    }

    /**
     * 获取渠道信息
     *
     * @return 渠道信息
     */
    public String getChannel() {
        return KeyValueStore.getInstance().getString("KEY_CHANNEL", "");
    }

    /**
     * 获取jcore同步下来的时间
     *
     * @return 完整的平台时间戳
     */
    public long getRtime() {
        return KeyValueStore.getInstance().getLong("rtime", 0L);
    }

    /**
     * 获取appKey
     */
    public String getAppKey() {
        return KeyValueStore.getInstance().getString("appKey", "");
    }


    /**
     * 获取jcore sdk version code
     */
    public int getJversion() {
        return KeyValueStore.getInstance().getInt("jversion", 0);
    }

    /**
     * 获取jcore sdk version name
     */
    public String getJversionName() {
        return KeyValueStore.getInstance().getString("jversion_name", "");
    }

    /**
     * 获取 jpush sdk version name
     */
    public String getSdkVersionName() {
        // A non-empty cached value is returned at once.
        if (!TextUtils.isEmpty(sdkVersionName)) {
            return sdkVersionName;
        }
        try {
            // Without the push module, reflection is skipped and an empty string is returned
            // without being cached.
            if (!ModuleRegistry.getInstance().hasPushModule()) {
                return "";
            }
            Class clazz = JPushConstants.class;
            // Reads the public static field through reflection, where get(null) is valid because
            // the field is static. A missing field or a non-String value lands in the catch and
            // yields an empty string.
            Field versionNameField = clazz.getField("SDK_VERSION_NAME");
            Object obj = versionNameField.get(null);
            sdkVersionName = obj == null ? "" : (String) obj;
        } catch (Exception sve) {
            sdkVersionName = "";
        }
        return sdkVersionName;
    }

    /**
     * appkey对应的密码
     */
    public String getPassword() {
        return KeyValueStore.getInstance().getString("password", "");

    }

    /**
     * 以JCore SDK的方式获取当前的时间戳
     */
    public long getServerTime() {
        // Current local time shifted by the offset, in seconds.
        return toServerSeconds(System.currentTimeMillis());
    }

    /**
     * 获取uid
     */
    public long getUid() {
        // Lookup order is memory, then the KeyValueStore uid entry, then the encrypted
        // preferences; the first positive value is returned.
        long uidValue = uid.get();
        // 如果内存里存在，直接返回
        if (uidValue > 0) {
            return uidValue;
        }
        try {
            uidValue = KeyValueStore.getInstance().getLong("uid", 0L);
            if (uidValue > 0) {
                // compareAndSet from zero keeps any uid another thread stored meanwhile, and
                // reading uid afterwards returns whichever value won.
                uid.compareAndSet(0, uidValue);
                return uid.get();
            }
        } catch (Throwable e) {
            // A store read failure is reported once, and the encrypted fallback is still tried.
            reportOnce(uidPrefError, 3131);
        }
        // 从存储里读取
        return loadUidFromStorage();
    }

    /**
     * 是否处于登陆状态
     */
    public boolean isAuth() {
        return authenticated.get();
    }

    /**
     * 是否阻塞业务初始化直到获取 UID。
     */
    public boolean isInitBlocked() {
        // Blocking defaults to enabled. When enabled, initialisation counts as blocked only while
        // init_state equals 3, and a missing value reads as -1.
        boolean blockEnable = KeyValueStore.getInstance().getBoolean("init_state_block_enable", true);
        if (!blockEnable) {
            return false;
        }
        return KeyValueStore.getInstance().getInt("init_state", -1) == 3;
    }

    /**
     * 是否处于前台
     */
    public boolean isForeground() {
        return foreground.get();
    }

    /**
     * 是否已经从 register 接口获得平台时间
     */
    public boolean hasServerTime() {
        return serverTimeReceived.get();
    }

    /**
     * 更新配置
     *
     * @param cfg 更新配置
     */
    public void updateConfig(Bundle cfg) {
        if (cfg == null) {
            return;
        }
        Logger.d("SDKStateManager", "updateConfig: " + cfg.keySet());
        if (cfg.containsKey("uid")) {
            try {
                // Bundle.getLong returns 0 for a mistyped value instead of throwing, and 0 takes
                // the non-positive branch.
                long bundleUid = cfg.getLong("uid");
                if (bundleUid > 0) {
                    try {
                        // Writing and verifying under the lock keeps this update from interleaving
                        // with loadUidFromStorage.
                        synchronized (lock) {
                            KeyValueStore prefs = KeyValueStore.getInstance();
                            // 缓存的uid同时写
                            prefs.putLong("uid", bundleUid);
                            // Reading the value back verifies the write. Memory is updated only on
                            // a match; otherwise a separate code is reported and the cached uid is
                            // left unchanged.
                            long persistUid = prefs.getLong("uid", 0L);
                            if (persistUid == bundleUid) {
                                uid.set(bundleUid);
                                IssueReporter.getInstance().report(3098);
                            } else {
                                IssueReporter.getInstance().report(3117);
                            }
                        }
                    } catch (Throwable e) {
                        IssueReporter.getInstance().report(3116);
                        Logger.e("SDKStateManager", "save uid err: " + e.getMessage());
                    }
                } else {
                    IssueReporter.getInstance().report(3099);
                }
            } catch (Throwable e) {
                IssueReporter.getInstance().report(3115);
                LogHelper.logError(e, new StringBuilder("read uid from bundle err: "), "SDKStateManager");
            }
        }
        // The remaining keys are independent, and each try swallows its own failure so a bad value
        // skips only that key.
        if (cfg.containsKey("regId")) {
            try {
                String regId = cfg.getString("regId");
                KeyValueStore.getInstance().putString("regId", regId);
            } catch (Exception e) {
            }
        }
        if (cfg.containsKey("KEY_PLATFORM_TYPE")) {
            try {
                // A mistyped value makes getByte return zero, which is then stored.
                byte type = cfg.getByte("KEY_PLATFORM_TYPE");
                platformType.set(type);
            } catch (Exception e) {
            }
        }
        if (cfg.containsKey("KEY_PLATFORM_REGID")) {
            try {
                String regId = cfg.getString("KEY_PLATFORM_REGID");
                KeyValueStore.getInstance().putString("KEY_PLATFORM_REGID", regId);
            } catch (Exception e) {
            }
        }
        if (cfg.containsKey("serverTime")) {
            try {
                serverTimeReceived.set(true);
                long st = cfg.getLong("serverTime");
                KeyValueStore.getInstance().putLong("serverTime", st);
                // The local clock at receipt is paired with the server time, both stored and
                // cached, so getServerTimeOffset derives the difference from this latest pair.
                long lt = System.currentTimeMillis();
                KeyValueStore.getInstance().putLong("loginTime", lt);
                // Memory is updated only after both values are persisted, so the cached pair
                // matches the stored one.
                serverTime = st;
                loginTime = lt;
            } catch (Exception e) {
            }
        }
        if (cfg.containsKey("password")) {
            try {
                String pwd = cfg.getString("password");
                KeyValueStore.getInstance().putString("password", pwd);
            } catch (Exception e) {
            }
        }
        if (cfg.containsKey("appKey")) {
            try {
                String appKey = cfg.getString("appKey");
                KeyValueStore.getInstance().putString("appKey", appKey);
            } catch (Exception e) {
            }
        }

        if (cfg.containsKey("jversion")) {
            try {
                int version = cfg.getInt("jversion");
                KeyValueStore.getInstance().putInt("jversion", version);
            } catch (Exception e) {
            }

        }

        if (cfg.containsKey("jversion_name")) {
            try {
                String version = cfg.getString("jversion_name");
                KeyValueStore.getInstance().putString("jversion_name", version);
            } catch (Exception e) {
            }

        }

        if (cfg.containsKey("jpush_version")) {
            try {
                String version = cfg.getString("jpush_version");
                KeyValueStore.getInstance().putString("jpush_version", version);
            } catch (Exception e) {
            }

        }

        // 是否是前台
        if (cfg.containsKey("isForeground")) {
            try {
                // Foreground, connection, auth and platform type are not persisted, so a new
                // process starts from the field defaults.
                boolean b = cfg.getBoolean("isForeground");
                foreground.set(b);
            } catch (Exception e) {
            }
        }

        // 是否连接上长连接
        if (cfg.containsKey("connected")) {
            try {
                boolean b = cfg.getBoolean("connected");
                connected.set(b);
            } catch (Exception e) {
            }
        }

        // 渠道
        if (cfg.containsKey("KEY_CHANNEL")) {
            try {
                String channel = cfg.getString("KEY_CHANNEL");
                KeyValueStore.getInstance().putString("KEY_CHANNEL", channel);
            } catch (Exception e) {
            }
        }
        // 是否已经进行过鉴权
        if (cfg.containsKey("auth")) {
            try {
                boolean b = cfg.getBoolean("auth");
                authenticated.set(b);
            } catch (Exception e) {
            }
        }

        // 初始化阻塞门禁状态
        if (cfg.containsKey("init_state")) {
            try {
                // A mistyped value stores -1, which isInitBlocked treats as not blocked.
                int initState = cfg.getInt("init_state", -1);
                KeyValueStore.getInstance().putInt("init_state", initState);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 发送广播
     *
     * @param config 参数配置
     * @param action action参数
     */
    public void sendAction(Bundle config, String action) {
        if (config == null) {
            // A null config is replaced so the action can still be added; a caller's Bundle is
            // modified in place.
            config = new Bundle();
        }
        // Overwrites any action key already in the bundle.
        config.putString("action", action);
        ActionDispatcher.sendAction(config);
    }

    private void reportOnce(AtomicBoolean flag, int code) {
        // compareAndSet from false lets only the first caller per flag report, even under
        // concurrency.
        if (flag.compareAndSet(false, true)) {
            IssueReporter.getInstance().report(code);
        }
    }

    /**
     * 上报获取的数据信息
     */
    public void report(JSONObject info, String type) {
        if (info != null) {
            try {
                // Type and timestamp are written into the caller's object, and any failure drops
                // the report silently.
                info.put("type", type);
                // app_list reports carry the server-second timestamp under "it", and all other
                // types use "itime".
                info.put(TextUtils.equals(type, "app_list") ? "it" : "itime", getServerTime());
                Logger.d("SDKStateManager", "report:" + type + ",keys=" + info.length());
                ActionDispatcher.report(info);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 设置是否阻塞业务初始化直到获取 UID。
     */
    public void setInitStateBlockEnable(boolean enabled) {
        KeyValueStore prefs = KeyValueStore.getInstance();
        // Read by isInitBlocked, which treats a never-set value as enabled.
        prefs.putBoolean("init_state_block_enable", enabled);
    }

    private long loadUidFromStorage() {
        synchronized (lock) {
            // 二次确认
            long uidValue = uid.get();
            if (uidValue > 0) {
                return uidValue;
            }
            // Reported once, when the first storage lookup begins.
            reportOnce(uidLookupStarted, 3124);
            try {
                final SharedPreferences preferences = ContextHolder
                        .getContext()
                        .getSharedPreferences("cn.jiguang.sdk.user.profile",
                                Context.MODE_PRIVATE);
                // A missing entry yields the empty default and is reported as empty.
                String encUid = preferences.getString("key_uid_e", "");
                if (TextUtils.isEmpty(encUid)) {
                    reportOnce(uidEmpty, 3125);
                    return 0;
                }
                String decUid = CryptoUtil.decrypt(encUid, "YOUR_UID_KEY");
                if (TextUtils.isEmpty(decUid)) {
                    reportOnce(uidDecryptFailed, 3126);
                    return 0;
                }
                // parseLong throws on non-numeric text, and the outer catch reports that as a read
                // error and returns 0.
                uidValue = Long.parseLong(decUid);
                if (uidValue <= 0) {
                    reportOnce(uidInvalid, 3127);
                    return 0;
                }
                // The uid is cached before being copied back to KeyValueStore, so a failed copy
                // still keeps and returns the recovered value.
                uid.set(uidValue);
                reportOnce(uidRecovered, 3128);
                try {
                    KeyValueStore prefs = KeyValueStore.getInstance();
                    prefs.putLong("uid", uidValue);
                    // A mismatch and an exception share one flag, so code 3130 is reported once
                    // for either.
                    long persistedUid = prefs.getLong("uid", 0L);
                    if (persistedUid != uidValue) {
                        reportOnce(uidSaveError, 3130);
                    }
                } catch (Throwable e) {
                    reportOnce(uidSaveError, 3130);
                }
                return uidValue;
            } catch (Throwable e) {
                reportOnce(uidReadError, 3129);
                // Any failure returns 0, the same result as having no uid.
                return 0;
            }
        }
    }
}
