package u1;

import android.os.SystemClock;

/** Analytics collector: queueTracker tracks the current period; sendEvent sends an event, timed by eventTime, to its listeners. */
public class Analytics {
    public final Tracker queueTracker = new Tracker();
    public final t2.ListenerSet listeners = new t2.ListenerSet();

    public Time eventTime(V1.MediaPeriod period) {
        return new Time(period, SystemClock.elapsedRealtime());
    }

    /** Sends event eventId to the listeners as (time, callback tag). */
    public void sendEvent(Time time, int eventId, EventCallback callback) {
        listeners.sendEvent(eventId, new s.Event(time, callback.tag));
    }

    /** The periods events are charged to; currentPeriod is the current one. */
    public static class Tracker {
        public Object currentPeriod;
    }

    /** When an event happened (realtimeMs, elapsed realtime) and in which period. */
    public static class Time {
        public final V1.MediaPeriod period;
        public final long realtimeMs;

        public Time(V1.MediaPeriod period, long realtimeMs) {
            this.period = period;
            this.realtimeMs = realtimeMs;
        }
    }
}
