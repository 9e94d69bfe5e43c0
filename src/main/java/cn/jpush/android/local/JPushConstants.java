package cn.jpush.android.local;

/** Constants of the push module; the version is read by reflection. */
public class JPushConstants {
    public static final String SDK_VERSION_NAME = "5.2.0";
}
