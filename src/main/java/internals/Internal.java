package internals;

import java.util.TimeZone;

/** Shared constants of the HTTP client. */
public final class Internal {
    public static final String clientName = "HttpClient";
    public static final TimeZone timeZone = TimeZone.getTimeZone("GMT");

    private Internal() {
    }
}
