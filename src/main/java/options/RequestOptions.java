package options;

import android.hardware.camera2.CaptureRequest;

import core.FrozenOptions;
import core.MutableOptions;

/** Camera2 capture-request options with the flags they were made with. */
public class RequestOptions {
    public final FrozenOptions options;
    public final int flags;

    public RequestOptions(FrozenOptions options, int flags) {
        this.options = options;
        this.flags = flags;
    }

    /** The option for a capture-request key; its id comes from the key's name. */
    public static MutableOptions.Option optionFor(CaptureRequest.Key<?> key) {
        return new MutableOptions.Option("camera2.captureRequest.option." + key.getName(), key);
    }
}
