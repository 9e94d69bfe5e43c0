/*
 * Validates HTTP header names and values character by character and throws
 * IllegalArgumentException naming the first bad character and its index. It also appends a name
 * and value pair to an EntryList.
 */
package helpers;

import java.util.AbstractMap;

import core.EntryList;

/** HTTP header checks: names are visible ASCII, values visible ASCII, space or tab. */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    public static void checkName(String name) {
        // An empty name fails; an empty value passes checkValue.
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Rejects control characters, space, DEL and anything above ASCII; "Content Type"
            // fails at index 7 with 0x20.
            if (c <= ' ' || c >= 0x7f) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Space passes here because it is not below ' ', and tab is exempted explicitly.
            if (c != '\t' && (c < ' ' || c >= 0x7f)) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value", (int) c, i, name));
            }
        }
    }

    public static void addHeader(EntryList headers, String name, String value) {
        // Adds the entry without running either check; trim strips leading and trailing characters
        // up to ' ' from the value only.
        headers.add(new AbstractMap.SimpleImmutableEntry<>(name, value.trim()));
    }
}
