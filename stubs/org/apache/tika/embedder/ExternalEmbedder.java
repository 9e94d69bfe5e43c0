// Stand-in for Apache Tika's ExternalEmbedder: only its stream-pipe body is used.
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalEmbedder {
    /** Copies all of in into out; a failure on either side just ends the pipe. */
    public static void a(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException ignored) {
        }
    }
}
