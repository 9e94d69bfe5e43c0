package cn.jiguang.commons.config;

/** Tells which optional SDK modules are packaged in the app. */
public class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    /** Looked up by name so a build that strips the push module answers false. */
    public boolean hasPushModule() {
        try {
            Class.forName("cn.jpush.android.local.JPushConstants");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
