package rtsp.messaging;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import Z2.ImmutableArrayList;
import loading.Loadable;

/**
 * Reads RTSP messages from the socket until cancelled or end of stream, and hands each to the
 * channel's listener: start line and headers, then "" and the body when Content-Length is given.
 */
public final class RtspReceiver implements Loadable {
    private final RtspMessageChannel channel;
    private final DataInputStream in;
    private volatile boolean canceled;

    public RtspReceiver(RtspMessageChannel channel, InputStream inputStream) {
        this.channel = channel;
        this.in = new DataInputStream(new BufferedInputStream(inputStream));
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public void load() throws IOException {
        try {
            List<String> message;
            while (!canceled && (message = readMessage()) != null) {
                channel.listener.onRtspMessageReceived(message);
            }
        } catch (IOException e) {
            // A read cut short by close() is the normal way out.
            if (!canceled && !channel.closed) {
                throw e;
            }
        }
    }

    /** Returns null at the end of the stream between messages. */
    private List<String> readMessage() throws IOException {
        String startLine;
        do {
            int first;
            // Interleaved binary data (RFC 2326 10.12): '$', channel, 2-byte length, data.
            while ((first = in.read()) == '$') {
                in.readUnsignedByte();
                in.readFully(new byte[in.readUnsignedShort()]);
            }
            if (first == -1) {
                return null;
            }
            startLine = readLine(first);
        } while (startLine.isEmpty());
        List<String> lines = new ArrayList<>();
        lines.add(startLine);
        int bodyLength = 0;
        for (String line; !(line = readLine(in.read())).isEmpty(); ) {
            lines.add(line);
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                try {
                    bodyLength = Integer.parseInt(line.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    throw new IOException("Bad header: " + line);
                }
            }
        }
        if (bodyLength > 0) {
            byte[] body = new byte[bodyLength];
            in.readFully(body);
            lines.add("");
            lines.add(new String(body, RtspMessageChannel.CHARSET));
        }
        return new ImmutableArrayList<>(lines.size(), lines.toArray());
    }

    /** Reads up to LF (first is its first byte) and drops the CR before it. */
    private String readLine(int first) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = first; b != '\n'; b = in.read()) {
            if (b == -1) {
                throw new EOFException("Stream ended inside a message");
            }
            line.write(b);
        }
        String text = new String(line.toByteArray(), RtspMessageChannel.CHARSET);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
