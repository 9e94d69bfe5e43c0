/*
 * Runs DeferredTask in four constructor forms and checks what each one visibly does: it answers a
 * pending reply, closes a database, posts a value to the main thread, or lets a scheduler store or
 * reject an event.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class DeferredTaskTest {
    @Test public void jpDT0_answersPendingCall() {
        JPushChannel ch = new JPushChannel();
        Rec cb = new Rec();
        ch.pendingResult = cb;
        HashMap<String, Object> map = new HashMap<>();
        new DeferredTask(ch, cb, map, 0).run();
        assertSame(map, cb.got.get(0));
        assertNull(ch.pendingResult);
    }

    /**
     * An in-memory database is registered under id 1; the task must close it, drop it from the
     * open map and reply success with null, giving {}[null].
     */
    @Test public void jpDT1_closesDatabase() {
        J3.DatabaseManager manager = new J3.DatabaseManager();
        J3.Database db = new J3.Database(1, SQLiteDatabase.create(null));
        manager.open.put(1, db);
        Rec cb = new Rec();
        new DeferredTask(manager, db, cb, 1).run();
        assertFalse(db.handle.isOpen());
        assertEquals("{}[null]", "" + manager.open + cb.got);
    }

    @Test public void jpDT2_postsValueOrNull() {
        List<Object> got = new Rec().got;
        Handler main = new Handler(Looper.getMainLooper());
        new DeferredTask(main, (h0.ValueTask) () -> "ok", (N.Receiver) got::add, 2).run();
        // Nothing has arrived before idling, so the value is posted to the main looper, not
        // delivered inline.
        assertTrue(got.isEmpty());
        Rec.idle();
        assertEquals("[ok]", got.toString());
    }

    @Test public void jpDT3_schedulesThroughBackend() {
        List<String> log = new ArrayList<>();
        // The filter returns the negation of add, which is always false, so each record is
        // captured here but never printed.
        n1.EventScheduler.LOGGER.setFilter(r -> !log.add(r.getMessage()));
        p1.EventStore store = new p1.EventStore(1000);
        n1.EventScheduler s = new n1.EventScheduler(new k1.TransportBackend.Registry(Map.of("cct", new h1.StampingBackend() {
                    public boolean send(List<j1.Event> e) { return true; } })),
                store, new p1.LockGuard(100), (c, n, force) -> log.add(c.backendName + n + force));
        j1.TransportContext ctx = new j1.TransportContext("cct");
        new DeferredTask(s, ctx, new j1.Event(null, 0)).run();
        // The event was created with time 0, so a non-zero stored time shows it was stamped on the
        // way into the store.
        assertNotEquals(0, store.takeAll(ctx).get(0).timeMs);
        new DeferredTask(null, s, new j1.TransportContext("nope"), 3).run();
        // The scheduler callback logs the registered context; the logger reports the unknown one.
        assertEquals("[cct1false, Transport backend 'nope' is not registered]", log.toString());
    }
}
