// Stand-in for androidx.camera.core.internal.compat.quirk.LowMemoryQuirk: marks low-memory devices.
package androidx.camera.core.internal.compat.quirk;

/** Present in the device quirk list when capture work must run one task at a time. */
public class LowMemoryQuirk {
}
