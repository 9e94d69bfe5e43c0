/*
 * Loads the emoji font file from a font provider in the background and hands it to a
 * LoaderCallback as a read-only memory-mapped buffer. The caller must set executor under lock
 * before calling load. load reads that executor, runs fetch on it, and reports either the mapped
 * buffer or any Throwable.
 */
package fonts;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

/** Fetches the emoji font from its provider on executor (set under lock before load). */
public class MetadataLoader {
    /**
     * Guards executor, which has to be set before load is called.
     */
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final FontRequest request;

    public MetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    public void load(LoaderCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        // load returns at once. A throw from fetch or from callback.onLoaded is passed to
        // callback.onFailed.
        target.execute(() -> {
            try {
                callback.onLoaded(fetch());
            } catch (Throwable e) {
                callback.onFailed(e);
            }
        });
    }

    private ByteBuffer fetch() throws Exception {
        // This call blocks; it is passed no cancellation signal.
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
        FontsContract.FontInfo[] fonts = result.getFonts();
        // Only the first font is used, and it fails unless both the overall status and that font's
        // own result code are OK.
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts == null
                || fonts.length == 0 || fonts[0].getResultCode() != FontsContract.Columns.RESULT_CODE_OK) {
            throw new RuntimeException("Fetching the emoji font failed, status " + result.getStatusCode());
        }
        // The descriptor and channel are closed on exit, and the mapping stays valid after the
        // channel is closed.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].getUri(), "r");
             FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel()) {
            // Maps the whole file, from 0 to its size.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        }
    }
}
