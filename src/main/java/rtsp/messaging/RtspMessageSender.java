/*
 * Runs RTSP writes on a dedicated HandlerThread. Tasks posted to senderHandler write to the output
 * stream in order on that thread. close() posts one last task and waits for the thread to end.
 */
package rtsp.messaging;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.Objects;

/** Manages the sending of RTSP messages to the server. */
public final class RtspMessageSender implements Closeable {
  public final OutputStream outputStream;
  public final HandlerThread senderThread;
  public final Handler senderHandler;

  public RtspMessageSender(RtspMessageChannel rtspMessageChannel, OutputStream outputStream) {

    this.outputStream = outputStream;

    senderThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
    senderThread.start();
    // The handler is bound to the new thread's looper, so the thread must be started first for
    // getLooper to return it.
    senderHandler = new Handler(senderThread.getLooper());

  }

  @Override
  public void close() {
    Thread threadToJoin = senderThread;
    Objects.requireNonNull(threadToJoin);
    // The final task is posted behind any writes already queued, then the caller blocks in join
    // until the thread ends.
    senderHandler.post(new E.QuitThreadTask(threadToJoin, 21));
    try {
      threadToJoin.join();
    } catch (InterruptedException e) {
      // Waiting was interrupted; interrupt the sender thread instead.
      threadToJoin.interrupt();
    }
  }
}
