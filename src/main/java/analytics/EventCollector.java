package analytics;

import controls.PeriodQueueTracker;
import playback.PlayerControl;

/** Collects a player's analytics events; tracks its media-period queue. */
public class EventCollector {
    public final PlayerControl player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();

    public EventCollector(PlayerControl player) {
        this.player = player;
    }
}
