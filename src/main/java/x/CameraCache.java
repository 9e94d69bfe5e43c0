package x;

import java.util.HashMap;

/** Cached camera data in four maps and a counter g, all guarded by lock. */
public class CameraCache {
    public final Object lock = new Object();
    public final HashMap c = new HashMap();
    public final HashMap d = new HashMap();
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public int g;
}
