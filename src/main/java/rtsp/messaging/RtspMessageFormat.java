package rtsp.messaging;

/** RTSP message text format (RFC 2326). */
public final class RtspMessageFormat {
    /** Line terminator. */
    public static final String SEPARATOR = "\r\n";

    private RtspMessageFormat() {
    }
}
