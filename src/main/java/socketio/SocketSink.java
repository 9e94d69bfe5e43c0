/*
 * Adapts the socket in a MultiHolder's primary slot to an OutputStream. Each write and flush
 * fetches that socket's output stream anew, so the holder's socket may be set or replaced after
 * construction.
 */
package socketio;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import app.camera.MultiHolder;
import streams.Sink;

/** Writes to the output of the holder's socket (primary); closing shuts that output down. */
public final class SocketSink extends OutputStream implements Sink {
    private final MultiHolder holder;

    public SocketSink(MultiHolder holder) {
        this.holder = holder;
    }

    /**
     * Casts on each call, so a non-Socket in primary throws ClassCastException.
     */
    private Socket socket() {
        return (Socket) holder.primary;
    }

    @Override
    public void write(int b) throws IOException {
        socket().getOutputStream().write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        socket().getOutputStream().write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        socket().getOutputStream().flush();
    }

    @Override
    public void close() throws IOException {
        // Half-closes: only the output direction shuts down, while the socket and its input stay
        // open.
        socket().shutdownOutput();
    }
}
