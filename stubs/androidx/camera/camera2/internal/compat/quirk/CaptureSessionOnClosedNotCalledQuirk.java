// Stand-in for androidx.camera.camera2's CaptureSessionOnClosedNotCalledQuirk: the device quirk whose capture sessions may never report onClosed.
package androidx.camera.camera2.internal.compat.quirk;

/** Marker quirk: present in a device's QuirkSet when it applies. */
public class CaptureSessionOnClosedNotCalledQuirk {
}
