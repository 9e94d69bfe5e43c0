package encoding;

/**
 * A calendar date-time read from its raw text, YYYYMMDD with an optional THHMMSS and a trailing Z
 * for UTC. Parts the text lacks are -1.
 */
public final class RtspMessageEncoder {
    public final String rawValue;
    public final int year, month, day, hours, minutes, seconds;
    public final boolean isUtc;

    /** utc marks the time as UTC even without a trailing Z. */
    public RtspMessageEncoder(String rawValue, boolean utc) {
        this.rawValue = rawValue;
        String s = rawValue == null ? "" : rawValue.trim();
        year = part(s, 0, 4);
        month = part(s, 4, 6);
        day = part(s, 6, 8);
        boolean timed = s.length() > 8 && s.charAt(8) == 'T';
        hours = timed ? part(s, 9, 11) : -1;
        minutes = timed ? part(s, 11, 13) : -1;
        seconds = timed ? part(s, 13, 15) : -1;
        isUtc = utc || s.endsWith("Z");
    }

    private static int part(String s, int from, int to) {
        if (s.length() < to) {
            return -1;
        }
        for (int i = from; i < to; i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(s.substring(from, to));
    }
}
