/*
 * Checks that ConnectedNotifier posts the connection state to the Flutter channel on the main
 * looper and logs it.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class ConnectedNotifierTest {
    @Test public void jpCN_sendsStateOnMainThread() {
        List<Object> calls = new Rec().got;
        JPushHolder.instance.channel = Rec.bridge(calls);
        new ConnectedNotifier(true).run();
        // Nothing arrives until the main looper is idled, so the send is posted rather than made
        // inline.
        assertTrue(calls.isEmpty());
        Rec.idle();
        assertEquals("[onConnected{result=true}]", calls.toString());
        assertEquals("[onConnected] :true", ShadowLog.getLogsForTag("| JPUSH | Flutter | Android | ").get(0).msg);
        JPushHolder.instance.channel = null;
        new ConnectedNotifier(false).run();
        Rec.idle();
        // With no channel set, the second notify delivers nothing.
        assertEquals(1, calls.size());
    }
}
