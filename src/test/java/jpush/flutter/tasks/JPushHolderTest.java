/*
 * Checks that the shared JPushHolder channel starts not ready, with empty pending items, callbacks
 * and sequence map.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;

import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class JPushHolderTest {
    @Test public void jpH_oneEmptyChannel() {
        JPushChannel ch = JPushHolder.instance;
        assertEquals("false[][]{}", "" + ch.ready + ch.pendingItems + ch.pendingCallbacks + ch.pendingBySequence);
    }
}
