package core;

import android.view.Surface;

import java.util.concurrent.Executor;

import camera.ImageAvailableListener;
import camera.ImageQueue;

/** An image reader: a queue of images behind a Surface. */
public interface ImageReaderProxy extends ImageQueue, AutoCloseable {
    Surface getSurface();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

    @Override
    void close();
}
