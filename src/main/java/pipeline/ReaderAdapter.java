/*
 * Forwards each ImageReaderProxy call straight to the wrapped ImageReader.
 */
package pipeline;

import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.Executor;

import camera.ImageAvailableListener;
import core.ImageReaderProxy;

/** A platform ImageReader as an ImageReaderProxy. */
public class ReaderAdapter implements ImageReaderProxy {
    private final ImageReader reader;

    // tag (2 for ReaderFactory readers) picks no other behaviour.
    public ReaderAdapter(ImageReader reader, int tag) {
        this.reader = reader;
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public AutoCloseable acquireLatestImage() {
        // Gives null when no new image is queued. The caller must close the returned Image.
        return reader.acquireLatestImage();
    }

    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        // The platform callback runs on the main looper's thread and hands the listener's work to
        // the given executor. The listener gets this adapter, and the reader passed to the
        // callback is ignored.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImage(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void close() {
        reader.close();
    }
}
