/*
 * Owns one RTSP socket connection. open() wraps the socket's output stream in a sender with its
 * own thread and starts a receiver on the socket's input stream through the loader. send() turns a
 * message into UTF-8 bytes and queues the write on the sender thread. close() tears down the
 * sender, the loader and the socket in that order.
 */
package rtsp.messaging;

import Z2.ImmutableArrayList;
import Y2.Joiner;
import s2.ReceiverLoader;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RtspMessageChannel implements Closeable {

  public static final Charset CHARSET = Y2.Charsets.UTF_8;

  public final R0.RtspListener listener;
  public final ReceiverLoader loader;
  /**
   * Wrapped with Collections.synchronizedMap, so single get and put calls are safe from several
   * threads.
   */
  public final Map pendingRequests;

  /**
   * Volatile, so a close seen on one thread makes later close calls on other threads return at
   * once.
   */
  public volatile boolean closed;

  public Socket socket;
  public RtspMessageSender sender;

  public RtspMessageChannel(R0.RtspListener listener) {
    this.listener = listener;
    loader = new ReceiverLoader("ExoPlayer:RtspMessageChannel:ReceiverLoader");
    pendingRequests = Collections.synchronizedMap(new HashMap<>());
  }

  public void open(Socket socket) throws IOException {
    this.socket = socket;
    sender = new RtspMessageSender(
            this,
            socket.getOutputStream());

    RtspReceiver receiver = new RtspReceiver(
            this,
            socket.getInputStream());

    loader.start(receiver, new y2.ReceiverLoadCallback(), 0);
  }

  public void send(ImmutableArrayList message) {
    // open() must run before send(), or this check fails because sender is still null.
    t2.Assertions.checkStateNotNull(sender);
    // The message lines are joined with the RTSP separator and encoded as UTF-8. Writes are posted
    // to the sender's handler, so they run off the caller's thread in posting order.
    byte[] bytes = new Joiner(RtspMessageFormat.SEPARATOR).join(message).getBytes(CHARSET);
    sender.senderHandler.post(new ChannelTask(sender, bytes, message));
  }

  @Override
  public void close() throws IOException {
    if (closed) {
      return;
    }
    try {
      if (sender != null) {
        sender.close();
      }
      loader.shutDown(null);
      if (socket != null) {
        socket.close();
      }
    } finally {
      // Set in finally, so a close that throws part way still marks the channel closed, and later
      // calls do nothing.
      closed = true;
    }
  }
}
