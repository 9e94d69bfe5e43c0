package Q2;

import java.util.List;

/** One logged event record: app id and version, session, SDK version, checksum, locale tags. */
public final class e8 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public boolean g;
    public int i;
    public Object j;
    public List<?> k;
}
