package shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Publishes quick actions as the app's dynamic shortcuts. */
public final class ShortcutHelper {
    /** The launch-intent extra that names the chosen action. */
    private static final String EXTRA_ACTION = "shortcut_type";

    private ShortcutHelper() {
    }

    /**
     * Replaces the dynamic shortcuts with one per item, a Map with "type" (the shortcut id) and
     * "localizedTitle" (its label); each opens the app's launch activity. Throws on a bad item.
     */
    public static void setDynamicShortcuts(Context context, ArrayList items) {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (Object item : items) {
            Map map = (Map) item;
            String type = (String) map.get("type");
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("No launch activity");
            }
            shortcuts.add(new ShortcutInfo.Builder(context, type)
                    .setShortLabel((String) map.get("localizedTitle"))
                    .setIntent(launch.setAction(Intent.ACTION_RUN).putExtra(EXTRA_ACTION, type))
                    .build());
        }
        context.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcuts);
    }
}
