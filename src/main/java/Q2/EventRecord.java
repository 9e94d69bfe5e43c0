package Q2;

import java.util.List;

/** One logged event record: app id and version, session, SDK version, checksum, locale tags. */
public final class EventRecord {
    public String a;
    public String b;
    public String sessionId;
    public String sdkVersion;
    public String checksum;
    public boolean g;
    public int i;
    public Object j;
    public List<?> locales;
}
