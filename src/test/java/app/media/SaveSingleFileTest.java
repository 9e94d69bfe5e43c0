package app.media;

import static org.junit.Assert.*;

import android.content.*;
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
    static final Continuation<Unit> CONT = new Continuation<Unit>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { }
    };
    static final String OK = "{errorMessage=null, isSuccess=true}", MEDIA = "content://media/external/";
    final List<Map<String, Object>> r = new ArrayList<>();

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static ByteArrayOutputStream capture(String collection) { // catches its first entry
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Shadows.shadowOf(app().getContentResolver()).registerOutputStream(Uri.parse(MEDIA + collection + "/1"), out);
        return out;
    }

    static String file(String name) throws IOException {
        return Files.write(new File(app().getCacheDir(), name).toPath(), "hi".getBytes()).toString();
    }

    String save(String path, boolean skip) {
        new SaveSingleFile(new MediaStoreHelper(app()), r::add, "a.jpg", "Pictures", path, skip).invoke(CONT);
        return r.remove(0).toString();
    }

    @Test
    public void med1_save() throws Exception {
        ByteArrayOutputStream out = capture("images/media");
        assertEquals(OK, save(file("a.jpg"), false));
        assertEquals("hi", out.toString());
        assertTrue(new MediaStoreHelper(app()).exists("a.jpg", "Pictures"));
        assertEquals(MEDIA + "images/media/1", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals(OK, save("/none", true)); // exists: skipped unread
    }
}
