package requests;

import android.hardware.camera2.CaptureRequest;

import core.OptionPriority;

/** Collects capture request options; handed in by the caller. */
public interface OptionsBuilder {
    <T> void setOption(CaptureRequest.Key<T> key, T value, OptionPriority priority);
}
