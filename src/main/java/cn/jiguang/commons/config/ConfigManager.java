package cn.jiguang.commons.config;

import cn.jiguang.commons.model.SdkConfig;

/** Holds the SDK configuration, loading it once on first demand. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile SdkConfig config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Calls back with the configuration, loading it first if needed. */
    public void whenReady(ResultCallback<SdkConfig> callback) {
        SdkConfig loaded = config;
        if (loaded == null) {
            synchronized (this) {
                if (config == null) {
                    config = new SdkConfig();
                }
                loaded = config;
            }
        }
        callback.onResult(loaded);
    }
}
