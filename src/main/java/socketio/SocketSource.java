/*
 * Adapts the socket in a MultiHolder's primary slot to an InputStream, looking the socket up on
 * each read so it follows the holder's current value.
 */
package socketio;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import app.camera.MultiHolder;
import streams.Source;

/** Reads from the input of the holder's socket (primary); closing shuts that input down. */
public final class SocketSource extends InputStream implements Source {
    private final MultiHolder holder;

    public SocketSource(MultiHolder holder) {
        this.holder = holder;
    }

    private Socket socket() {
        return (Socket) holder.primary;
    }

    @Override
    public int read() throws IOException {
        return socket().getInputStream().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Returns -1 at end of stream, as the socket's stream does.
        return socket().getInputStream().read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        // Shuts down only input, so the socket stays open and its output can still be written.
        socket().shutdownInput();
    }
}
