package quirks;

import core.EntryList;

/** The quirks of this device; none is detected here, so the list starts empty. */
public final class DeviceQuirks {
    public static final EntryList QUIRKS = new EntryList();

    private DeviceQuirks() {
    }
}
