/*
 * Checks that a sender starts a named writer thread that holds the given output stream. Also
 * checks that close runs every task already posted to its handler, in order, before the thread
 * ends. Null arguments suffice because nothing is written.
 */
package rtsp.messaging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class RtspMessageSenderTest {
    @Test public void rtsp5_startsWriterThread() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RtspMessageSender sender = new RtspMessageSender(null, out);
        assertSame(out, sender.outputStream);
        assertEquals("ExoPlayer:RtspMessageChannel:Sender", sender.senderThread.getName());
        assertTrue(sender.senderThread.isAlive());
        sender.close();
    }

    @Test public void rtsp6_closeRunsQueuedTasksThenEnds() {
        RtspMessageSender sender = new RtspMessageSender(null, null);
        StringBuffer ran = new StringBuffer();
        // The 50 ms pause keeps task B queued when close is called. "AB" then shows close waited
        // for both tasks.
        sender.senderHandler.post(() -> { LockSupport.parkNanos(50_000_000); ran.append("A"); });
        sender.senderHandler.post(() -> ran.append("B"));
        sender.close();
        assertEquals("AB", ran.toString());
        assertFalse(sender.senderThread.isAlive());
        // Closing again after the thread has ended must not throw.
        sender.close();
    }
}
