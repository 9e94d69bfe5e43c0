/*
 * Saves single files through SaveSingleFile into Robolectric's media store and reads them back to
 * check the collection, MIME type, relative path and pending flag. Test files are written to the
 * app cache dir. The saver reports its outcome as a map through r::add, and readBack finds the
 * stored item through the URI left on the clipboard. The static helpers here are shared with
 * SaveMultipleFilesTest.
 */
package app.media;

import static android.provider.MediaStore.MediaColumns.*;
import static org.junit.Assert.*;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SaveSingleFileTest {
    /**
     * A continuation that ignores its result, so the saver is checked only through the map it
     * hands to r, not through resumption.
     */
    static final Continuation<Unit> CONT = new Continuation<Unit>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { }
    };
    static final String OK = "{errorMessage=null, isSuccess=true}";
    final List<Map<String, Object>> r = new ArrayList<>();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String file(String name) throws IOException { // holds its own name
        return Files.write(new File(app().getCacheDir(), name).toPath(), name.getBytes()).toString();
    }

    /** The last saved entry (put on the clipboard), read back through the media store. */
    static String readBack() throws IOException {
        Uri uri = app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getUri();
        ContentResolver cr = app().getContentResolver();
        // The stream and the cursor share one try block, so both are closed even when an assertion
        // fails.
        try (InputStream in = cr.openInputStream(uri); Cursor c = cr.query(uri, new String[]{MIME_TYPE, RELATIVE_PATH, IS_PENDING}, null, null, null)) {
            assertTrue(c.moveToFirst());
            // Path segment 1 of a media store URI is the collection, so a picture yields images
            // and a video yields video, as med1 expects.
            return String.join(" ", new String(in.readAllBytes()), uri.getPathSegments().get(1), c.getString(0), c.getString(1), c.getString(2));
        }
    }

    /**
     * Returns the first reported result as text, which is compared against OK or a literal map
     * string.
     */
    String save(String name, String folder, String path, boolean skip) {
        new SaveSingleFile(new MediaStoreHelper(app()), r::add, name, folder, path, skip).invoke(CONT);
        return r.remove(0).toString();
    }

    @Test
    public void med1_save() throws Exception {
        assertEquals(OK, save("a.jpg", "Pictures", file("a.jpg"), false));
        assertEquals("a.jpg images image/jpeg Pictures/ 0", readBack());
        // The folder argument becomes the relative path with a trailing slash, here Movies/.
        assertEquals(OK, save("b.mp4", "Movies", file("b.mp4"), false));
        assertEquals("b.mp4 video video/mp4 Movies/ 0", readBack());
        assertEquals(OK, save("a.jpg", "Pictures", "/none", true)); // exists: skipped unread
    }
}
