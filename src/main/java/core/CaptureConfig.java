package core;

import java.util.HashMap;
import java.util.Map;

/** The immutable option map of a capture use case. */
public final class CaptureConfig {
    public static final String BUFFER_FORMAT = "capture.bufferFormat";
    public static final String READER_PROVIDER = "capture.readerProvider";
    public static final String INPUT_FORMAT = "capture.inputFormat";

    private final Map<Object, Object> options;

    public CaptureConfig(Map<Object, Object> options) {
        this.options = new HashMap<>(options);
    }

    public Object retrieveOption(Object key, Object fallback) {
        return options.containsKey(key) ? options.get(key) : fallback;
    }

    /** The image format the camera delivers; JPEG (256) unless set. */
    public int getInputFormat() {
        return (Integer) retrieveOption(INPUT_FORMAT, 256);
    }
}
