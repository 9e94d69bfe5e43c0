/*
 * Exercises MultiTask on five kinds of target: it answers or forwards a channel call, deletes a
 * database file, builds log records with the system locales for two request types, and switches a
 * shown submenu. Both record tests call setLocales and reset their request class's static locales
 * before running.
 */
package jpush.flutter.tasks;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.LocaleList;
import java.io.File;
import java.util.HashMap;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class MultiTaskTest {
    static final String TAGS = "[en-US, fr-FR, de-DE, es-ES, it-IT]";

    /**
     * Removing brackets and spaces with the regex turns TAGS into en-US,fr-FR,de-DE,es-ES,it-IT,
     * the comma list forLanguageTags takes, so record locales can be compared against TAGS itself.
     */
    static void setLocales() {
        Resources.getSystem().getConfiguration().setLocales(LocaleList.forLanguageTags(TAGS.replaceAll("[] \\[]", "")));
    }

    @Test public void jpMT0_answersOrForwards() {
        Rec cb = new Rec();
        HashMap<String, Object> map = new HashMap<>();
        JPushChannel ch = new JPushChannel();
        new MultiTask(ch, cb, "x", map, 0).run();
        assertSame(map, cb.got.get(0));
        // With a callback the task answers it directly; with a null callback and a channel set,
        // the call is forwarded and only shows up after the main looper idles.
        ch.channel = Rec.bridge(cb.got);
        new MultiTask(ch, null, "onMessage", map, 0).run();
        Rec.idle();
        assertEquals("onMessage{}", cb.got.get(1));
    }

    @Test public void jpMT1_deletesDatabase() throws Exception {
        File file = File.createTempFile("mt1", ".db");
        J3.Database db = new J3.Database(1, SQLiteDatabase.openOrCreateDatabase(file, null));
        Rec cb = new Rec();
        new MultiTask(new J3.DatabaseManager(), db, file.getPath(), cb, 1).run();
        // The handle must be closed and the file gone; the or is false only when both hold.
        assertFalse(db.handle.isOpen() || file.exists());
        assertEquals("[null]", cb.got.toString());
    }

    @Test public void jpMT2_buildsRecordForQ2() {
        setLocales();
        // Clearing the static cache forces the locales to be read again from the configuration set
        // above.
        Q2.LogRequest.locales = null;
        Q2.LogRequest req = new Q2.LogRequest();
        req.appId = "com.x";
        req.checksumSource = () -> "abc";
        Rec sent = new Rec();
        req.sender = sent.got::add;
        I1.UploadRetry reply = new I1.UploadRetry(null, null, 0, 0);
        (reply.state = new l.ClientState()).config = new Q2.ClientConfig();
        reply.state.config.sdkVersion = "18.0";
        new MultiTask(req, reply, Q2.EventTask.a, "s1", 2).run();
        Q2.EventRecord r = reply.record;
        // Each field comes from a separate input: app id, the session id given to the task, the
        // config's SDK version and the checksum source.
        assertEquals("[com.x, s1, 18.0, abc, true, 10, a, " + TAGS + "]",
                asList(r.appId, r.sessionId, r.sdkVersion, r.checksum, r.g, r.i, reply.state.task, r.locales).toString());
        assertSame(reply, sent.got.get(0));
    }

    @Test public void jpMT3_buildsRecordForR2() {
        setLocales();
        R2.LoggingRequest.locales = null;
        R2.LoggingRequest req = new R2.LoggingRequest();
        req.sender = reply -> {};
        req.checksumSource = () -> "";
        R0.RtspListener reply = new R0.RtspListener();
        (reply.state = new A3.LoggingState()).config = new R2.LoggingConfig();
        reply.state.config.sdkVersion = "1.4";
        new MultiTask(req, reply, R2.LoggingTask.a, "s1", 3).run();
        assertEquals("1.4 " + TAGS, reply.record.sdkVersion + " " + reply.record.locales);
        // The record's locales are the same object as the static cache, so the cache is filled
        // once and then shared.
        assertSame(R2.LoggingRequest.locales, reply.record.locales);
    }

    @Test public void jpMT4_switchesSubmenu() {
        k.MenuPopup popup = new k.MenuPopup();
        k.Menu parent = new k.Menu(null);
        parent.showing = true;
        k.MenuItem item = new k.MenuItem();
        item.subMenu = new k.Menu(parent);
        new MultiTask(new b5.PopupHolder(popup), new k.ShownSubmenu(parent), item, new k.Menu(null), 4).run();
        // The popup must not close its parent, the parent must stop showing and the item's submenu
        // must start showing.
        assertEquals("[false, false, true]", asList(popup.closingParent, parent.showing, item.subMenu.showing).toString());
    }
}
