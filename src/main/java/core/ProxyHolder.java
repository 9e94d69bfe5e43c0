package core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Either a session-option builder (no-arg) or a close-once holder of an image reader. */
public final class ProxyHolder {
    /** Session options written by an interop.OptionUnpacker. */
    public final Map<Object, Object> options = new HashMap<>();
    private ImageReaderProxy reader;

    public ProxyHolder() {
    }

    public ProxyHolder(ImageReaderProxy reader) {
        this.reader = reader;
    }

    public Map<Object, Object> build() {
        return Collections.unmodifiableMap(new HashMap<>(options));
    }

    /** Closes the reader; later calls do nothing. */
    public synchronized void close() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
