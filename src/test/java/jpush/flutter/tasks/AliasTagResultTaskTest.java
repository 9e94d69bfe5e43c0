/*
 * Runs AliasTagResultTask for tag and alias results, with success and error codes, through a Rec
 * callback registered under sequence 5.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;

import cn.jpush.android.api.JPushMessage;
import java.util.Set;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class AliasTagResultTaskTest {
    static String run(int code, String alias, Set<String> tags, int kind) {
        Rec cb = new Rec();
        JPushHolder.instance.pendingBySequence.put(5, cb);
        new AliasTagResultTask(new JPushMessage(code, alias, tags), cb, 5, kind).run();
        // The task must remove its pending entry whether the code reports success or an error.
        assertTrue(JPushHolder.instance.pendingBySequence.isEmpty());
        return cb.got.toString();
    }

    @Test public void jpAT0_tagResult() {
        // Code 0 yields a map of the tags, while a non-zero code yields the code text instead;
        // kind 0 reports tags and kind 1 reports the alias.
        assertEquals("[{tags=[vip]}][6002||]", run(0, null, Set.of("vip"), 0) + run(6002, null, null, 0));
    }

    @Test public void jpAT1_aliasResult() {
        assertEquals("[{alias=bob}][6017||]", run(0, "bob", null, 1) + run(6017, "bob", null, 1));
    }
}
