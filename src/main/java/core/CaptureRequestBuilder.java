/*
 * Gathers a template number, a repeating flag, option sets and capture callbacks in the order
 * added; build copies them into an immutable Request, so later adds to the builder leave requests
 * already built unchanged.
 */
package core;

import android.hardware.camera2.CameraCaptureSession;

import java.util.ArrayList;
import java.util.List;

import options.RequestOptions;

/** Collects the template, options and callbacks of one capture request. */
public class CaptureRequestBuilder {
    public int template;
    public boolean repeating;
    private final List<RequestOptions> options = new ArrayList<>();
    private final List<CameraCaptureSession.CaptureCallback> callbacks = new ArrayList<>();

    public void addOptions(RequestOptions requestOptions) {
        options.add(requestOptions);
    }

    public void addCallback(CameraCaptureSession.CaptureCallback callback) {
        callbacks.add(callback);
    }

    /**
     * List.copyOf also throws NullPointerException if any option or callback added was null.
     */
    public Request build() {
        return new Request(template, repeating, List.copyOf(options), List.copyOf(callbacks));
    }

    /** A capture request as built. */
    public record Request(int template, boolean repeating, List<RequestOptions> options,
            List<CameraCaptureSession.CaptureCallback> callbacks) {
    }
}
