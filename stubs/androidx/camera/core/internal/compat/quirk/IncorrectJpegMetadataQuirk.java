// Stand-in for androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk: marks devices that write bad JPEG metadata.
package androidx.camera.core.internal.compat.quirk;

/** Present in the device quirk list when JPEG metadata must be fixed. */
public class IncorrectJpegMetadataQuirk {
}
