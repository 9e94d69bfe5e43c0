package readers;

import android.media.ImageReader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import pipeline.ReaderAdapter;

/** A reader over a new ImageReader whose callbacks are told (with the reader) when it closes. */
public final class ImageReaderImpl extends ReaderAdapter {
    public final List<Consumer<Object>> callbacks = new CopyOnWriteArrayList<>();

    public ImageReaderImpl(int width, int height, int format, int maxImages) {
        super(ImageReader.newInstance(width, height, format, maxImages), 0);
    }

    @Override
    public void close() {
        super.close();
        for (Consumer<Object> callback : callbacks) {
            callback.accept(this);
        }
    }
}
