package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.FontRequest;

import fonts.FontConfig;
import fonts.MetadataLoader;

/** Finds the system's emoji font provider. */
public final class FontProviders {
    private FontProviders() {
    }

    /** The config for the first system-installed provider of the emoji font, or null when there is none. */
    public static FontConfig create(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font");
                return new FontConfig(new MetadataLoader(context, request));
            }
        }
        return null;
    }
}
