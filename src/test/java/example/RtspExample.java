/*
 * Runs one RTSP OPTIONS exchange through RtspMessageChannel against an in-process server on the
 * loopback address. A peer thread accepts the connection, reads the request up to its blank line
 * and echoes its CSeq in a 200 reply. It then waits until the client closes. The channel hands
 * each reply, as a list of lines, to the listener, which queues it for the test thread to print.
 */
package example;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rtsp.messaging.RtspMessageChannel;

/** Example: an RTSP OPTIONS request through RtspMessageChannel to a tiny loopback server, and its reply. */
@RunWith(RobolectricTestRunner.class)
public class RtspExample {
    @Test
    public void optionsRoundTrip() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 suffices for the single
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> {
                try (Socket client = server.accept()) {
                    InputStream in = client.getInputStream();
                    StringBuilder request = new StringBuilder();
                    // Reads one byte at a time, so nothing past the request's terminating blank
                    // line is consumed.
                    while (!request.toString().endsWith("\r\n\r\n")) {
                        request.append((char) in.read());
                    }
                    // The regex keeps only the digits after CSeq:, so the reply carries the same
                    // sequence number as the request, 1 here.
                    String cseq = request.toString().replaceAll("(?s).*CSeq: (\\d+).*", "$1");
                    OutputStream out = client.getOutputStream();
                    out.write(("RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\nPublic: OPTIONS, DESCRIBE, SETUP, PLAY\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    // Blocks until the client closes, keeping the socket open while the channel
                    // reads the reply.
                    in.read();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            peer.start();

            // A blocking queue hands replies from whichever thread the listener runs on to the
            // test thread.
            LinkedBlockingQueue<List<String>> replies = new LinkedBlockingQueue<>();
            R0.RtspListener listener = new R0.RtspListener();
            listener.a = replies::add;
            RtspMessageChannel channel = new RtspMessageChannel(listener);
            channel.open(new Socket(server.getInetAddress(), server.getLocalPort()));
            channel.send(new Z2.ImmutableArrayList<>(4, new Object[] {"OPTIONS rtsp://"
                    + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/stream RTSP/1.0", "CSeq: 1", "", ""}));
            // Waits at most 10 seconds for the reply.
            List<String> reply = replies.poll(10, TimeUnit.SECONDS);
            System.out.println("Reply from the server:");
            for (String line : reply) {
                System.out.println("  " + line);
            }
            channel.close();
            // Closing the channel ends the peer's final read, so the join normally returns well
            // before its 10 second limit.
            peer.join(10000);
        }
    }
}
