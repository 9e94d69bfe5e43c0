/*
 * Drives SaveMultipleFiles against a Robolectric media store. It borrows the file, app,
 * continuation and read-back helpers of SaveSingleFileTest. Each save collects the single result
 * map the saver reports and checks its summary text, then reads the last stored entry back.
 */
package app.media;

import static app.media.SaveSingleFileTest.*;
import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveMultipleFilesTest {
    final List<Map<String, Object>> r = new ArrayList<>();

    static Map<String, String> entry(String name) throws IOException {
        return Map.of("filePath", file(name), "fileName", name);
    }

    /**
     * Each call must produce exactly one result, and removing it keeps r empty for the next save
     * in the same test.
     */
    String save(boolean skip, List<Map<String, String>> files) {
        new SaveMultipleFiles(new MediaStoreHelper(app()), r::add, files, skip).invoke(CONT);
        return r.remove(0).toString();
    }

    @Test
    public void med2_saveAll() throws Exception {
        // Three entries give one saved and one failed. The entry without a filePath shows up in
        // neither count, and isSuccess stays true despite the failure.
        assertEquals("{errorMessage=Saved 1 files, failed 1 files. Errors: b.qqq: Unsupported file type, isSuccess=true}",
                save(false, List.of(entry("a.jpg"), entry("b.qqq"), Map.of("fileName", "c.jpg"))));
        // a.jpg lands in the downloads collection under Download/ with IS_PENDING cleared.
        assertEquals("a.jpg downloads image/jpeg Download/ 0", readBack());
        // a skipped file counts as saved; an exception fails only its entry
        String e = save(true, List.of(entry("a.jpg"), Map.of("filePath", "/x.jpg", "fileName", "x.jpg")));
        assertTrue(e, e.contains("Saved 1 files, failed 1 files. Errors: x.jpg: /x.jpg"));
    }
}
