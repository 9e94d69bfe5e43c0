/*
 * Checks that ChannelMessage keeps the method name and the very map passed in.
 */
package jpush.flutter.tasks;

import static org.junit.Assert.*;

import java.util.HashMap;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class ChannelMessageTest {
    @Test public void jpCM_pairsNameWithSameMap() {
        HashMap m = new HashMap();
        ChannelMessage msg = new ChannelMessage("setTags", m);
        assertEquals("setTags", msg.name);
        // The arguments map is kept by reference, not copied.
        assertSame(m, msg.arguments);
    }
}
