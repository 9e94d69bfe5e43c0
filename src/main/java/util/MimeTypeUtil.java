package util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** MIME lookup by extension, and copying a saved item's Uri to the clipboard. */
public final class MimeTypeUtil {
    /** Null when the extension is unknown. */
    public static String getMimeType(String ext) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    /** Puts the Uri on the clipboard as a clip of the given MIME type. */
    public static void copy(Context context, Uri uri, String mime) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clip = new ClipData(new ClipDescription(uri.getLastPathSegment(), new String[] {mime}),
                new ClipData.Item(uri));
        clipboard.setPrimaryClip(clip);
    }
}
