package R2;

import Q2.LogRequest;

/** A logging request of the R2 client, shaped like {@link LogRequest}. */
public final class N4_2 {
    /** Device locale tags, built once. */
    public static W4_2 j;

    public String a;
    public String b;
    public Object h;
    public LogRequest.Sender<R0.a_2> c;
    public LogRequest.Checksum d;
    public LogRequest.Maybe givenChecksum = new LogRequest.Maybe(null);
}
