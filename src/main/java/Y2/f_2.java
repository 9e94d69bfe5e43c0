package Y2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets. */
public final class f_2 {
    /** RTSP text is UTF-8 (RFC 2326). */
    public static final Charset c = StandardCharsets.UTF_8;

    private f_2() {
    }
}
