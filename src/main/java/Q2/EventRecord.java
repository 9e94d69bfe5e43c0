package Q2;

import java.util.List;

/** One logged event record: app id and version, session, SDK version, checksum, locale tags. */
public final class EventRecord {
    public String appId;
    public String appVersion;
    public String sessionId;
    public String sdkVersion;
    public String checksum;
    public boolean g;
    public int i;
    public Object options;
    public List<?> locales;
}
