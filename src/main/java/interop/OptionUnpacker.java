package interop;

import core.CaptureConfig;
import core.ProxyHolder;

/** Copies a config's options into a session builder; registered in the config itself. */
public interface OptionUnpacker {
    void unpack(CaptureConfig config, ProxyHolder builder);
}
