/*
 * Checks two DispatchTask forms: one turns a tag query reply into a success or error on a waiting
 * callback, and the other uploads stored events or defers them, depending on network state.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import cn.jpush.android.api.JPushMessage;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class DispatchTaskTest {
    @Test public void jpDS0_tagQueryResult() {
        Rec cb = new Rec();
        JSONObject json = new JSONObject();
        JPushHolder.instance.pendingBySequence.put(3, cb);
        new DispatchTask(new JPushMessage(0, null, Set.of("a")), cb, json, 3).run();
        new DispatchTask(new JPushMessage(6002, null, null), cb, json, 3).run();
        // Both runs use sequence 3: the first succeeds with the tag set, the second fails with
        // code 6002 and an empty message and details, writes that code into the JSON, and leaves
        // the sequence map empty.
        assertEquals("[{tags=[a]}, 6002||]{\"code\":6002}{}", "" + cb.got + json + JPushHolder.instance.pendingBySequence);
    }

    @Test public void jpDS1_uploadsNowOrLater() {
        Context app = RuntimeEnvironment.getApplication();
        List<Object> log = new Rec().got;
        j1.TransportContext ctx = new j1.TransportContext("cct");
        p1.EventStore store = new p1.EventStore(60_000);
        o1.Uploader worker = new o1.Uploader(app, new k1.TransportBackend.Registry(Map.of("cct", e -> log.add("sent" + e.size()))),
                store, (c, n, force) -> log.add("later" + n), new p1.LockGuard(100));
        Runnable done = () -> log.add("done");
        store.add(ctx, new j1.Event(null, System.currentTimeMillis()));
        new DispatchTask(worker, ctx, 2, done).run();
        // With no active network, the second run reports later2 through the scheduling callback
        // instead of sending; done runs after both runs.
        shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null);
        new DispatchTask(worker, ctx, 2, done).run();
        assertEquals("[sent1, done, later2, done]", log.toString());
    }
}
