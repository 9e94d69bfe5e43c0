package emoji;

import android.content.Context;

/** Loads the emoji font metadata for a context. */
public class EmojiLoader {
    public final Context context;

    public EmojiLoader(Context context) {
        this.context = context;
    }
}
