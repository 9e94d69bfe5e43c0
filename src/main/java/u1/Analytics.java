package u1;

import android.os.SystemClock;

/** Analytics collector: d tracks the current period; sendEvent sends an event, timed by eventTime, to listeners c. */
public class Analytics {
    public final Tracker d = new Tracker();
    public final t2.ListenerSet c = new t2.ListenerSet();

    public Time eventTime(V1.MediaPeriod period) {
        return new Time(period, SystemClock.elapsedRealtime());
    }

    /** Sends event eventId to the listeners as (time, callback tag). */
    public void sendEvent(Time time, int eventId, EventCallback callback) {
        c.sendEvent(eventId, new s.Event(time, callback.tag));
    }

    /** The periods events are charged to; e_2 is the current one. */
    public static class Tracker {
        public Object e_2;
    }

    /** When an event happened (b, elapsed realtime in ms) and in which period (a). */
    public static class Time {
        public final V1.MediaPeriod a;
        public final long b;

        public Time(V1.MediaPeriod period, long realtimeMs) {
            a = period;
            b = realtimeMs;
        }
    }
}
