package R2;

import Q2.LogRequest;

/** A logging request of the R2 client, shaped like {@link LogRequest}. */
public final class LoggingRequest {
    /** Device locale tags, built once. */
    public static ObjectList locales;

    public String a;
    public String b;
    public Object h;
    public LogRequest.Sender<R0.RtspListener> c;
    public LogRequest.Checksum d;
    public LogRequest.Maybe givenChecksum = new LogRequest.Maybe(null);
}
