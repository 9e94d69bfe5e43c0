package R2;

import Q2.LogRequest;

/** A logging request of the R2 client, shaped like {@link LogRequest}. */
public final class LoggingRequest {
    /** Device locale tags, built once. */
    public static ObjectList locales;

    public String appId;
    public String appVersion;
    public Object options;
    public LogRequest.Sender<R0.RtspListener> sender;
    public LogRequest.Checksum checksumSource;
    public LogRequest.Maybe givenChecksum = new LogRequest.Maybe(null);
}
