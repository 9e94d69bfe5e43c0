/*
 * Tests a channel that takes a connected socket, writes sent messages to the peer, passes parsed
 * incoming messages to its listener, and closes. Each test gets a fresh channel and listener.
 * open() routes the listener's callback into the queue got and keeps the accepted end as peer, so
 * a test can read what the channel wrote or write bytes for it to parse.
 */
package rtsp.messaging;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class RtspMessageChannelTest {
    final LinkedBlockingQueue<List<String>> got = new LinkedBlockingQueue<>();
    final R0.RtspListener listener = new R0.RtspListener();
    final RtspMessageChannel ch = new RtspMessageChannel(listener);
    Socket peer;

    void open() throws Exception {
        // Set before the channel opens, so a message that arrives at once still lands in got.
        listener.a = got::add;
        // Port 0 takes any free port. Closing the server socket after accept leaves both connected
        // sockets open.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ch.open(new Socket(server.getInetAddress(), server.getLocalPort()));
            peer = server.accept();
        }
    }

    void send(String seq) {
        ch.send(new Z2.ImmutableArrayList<>(4, new Object[] {"OPTIONS * RTSP/1.0", "CSeq: " + seq, "", ""}));
    }

    @Test public void rtsp1_setsUp() {
        assertTrue(ch.listener == listener && ch.pendingRequests.isEmpty() && !ch.closed && ch.sender == null);
    }

    @Test public void rtsp2_rtsp3_rtsp4_opensSendsInOrderThenCloses() throws Exception {
        // Sending before open throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> send("0"));
        open();
        assertTrue(ch.sender.senderThread.isAlive() && ch.socket.isConnected());
        send("1");
        send("2");
        ch.close();
        // readAllBytes returns only when close ends the stream. So this checks that both messages
        // reached the peer, in send order, each line ending in CRLF with a blank line after the
        // headers.
        assertEquals("OPTIONS * RTSP/1.0\r\nCSeq: 1\r\n\r\nOPTIONS * RTSP/1.0\r\nCSeq: 2\r\n\r\n",
                new String(peer.getInputStream().readAllBytes(), UTF_8));
        assertTrue(ch.closed && ch.socket.isClosed() && !ch.sender.senderThread.isAlive());
        // A second close, and a close on a channel that was never opened, must not throw.
        ch.close();
        new RtspMessageChannel(listener).close();
    }

    @Test public void rtsp7_receivesMessages() throws Exception {
        open();
        OutputStream out = peer.getOutputStream();
        out.write("RTSP/1.0 200 OK\r\nCSeq: 1\r\n\r\n$".getBytes(UTF_8));
        // The '$' just written starts a binary frame: channel byte 0, a two-byte length of 2, then
        // the payload "ab". The frame is skipped, so only two messages reach the listener.
        out.write(new byte[] {0, 0, 2, 'a', 'b'});
        // With Content-Length 2, the body "v=" follows the empty line and is delivered as one more
        // list entry.
        out.write("RTSP/1.0 200 OK\r\nContent-Length: 2\r\n\r\nv=".getBytes(UTF_8));
        assertEquals("[RTSP/1.0 200 OK, CSeq: 1]", "" + got.poll(5, SECONDS));
        assertEquals("[RTSP/1.0 200 OK, Content-Length: 2, , v=]", "" + got.poll(5, SECONDS));
        ch.close();
        // Nothing arrives after close.
        assertNull(got.poll(100, MILLISECONDS));
    }
}
