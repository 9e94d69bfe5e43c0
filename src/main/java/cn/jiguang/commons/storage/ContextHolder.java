package cn.jiguang.commons.storage;

import android.content.Context;

/** The application Context, taken from the running process. */
public class ContextHolder {
    /** Null when no application is running yet (or the lookup is refused). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
