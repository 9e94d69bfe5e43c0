package controls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import collect.FrozenList;
import player.PeriodInfo;
import playback.PlayerControl;
import source.PeriodId;

/** Tracks the player's media-period queue: the playing, reading and current periods, and the timeline each is in. */
public class PeriodQueueTracker {
    public FrozenList periodQueue = FrozenList.copyOf(new collect.ListBuilder().build());
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public final PeriodInfo period = new PeriodInfo();
    public final Map<PeriodId, List> timelines = new HashMap<>();

    /**
     * The queued period whose uid is the player's current one (noted in period); with an empty
     * queue, playing if it matches; otherwise null.
     */
    public static PeriodId findCurrentPeriod(PlayerControl player, FrozenList queue, PeriodId playing, PeriodInfo period) {
        Object uid = player.getCurrentPeriodUid();
        period.uid = uid;
        for (Object id : queue) {
            if (Objects.equals(((PeriodId) id).uid, uid)) {
                return (PeriodId) id;
            }
        }
        return queue.isEmpty() && playing != null && Objects.equals(playing.uid, uid) ? playing : null;
    }

    /** Maps each tracked period found in timeline to it; periods not in it are dropped. */
    public void updateTimelines(List timeline) {
        timelines.clear();
        for (Object id : periodQueue) {
            put(timeline, (PeriodId) id);
        }
        put(timeline, playingPeriod);
        put(timeline, readingPeriod);
        put(timeline, currentPeriod);
    }

    private void put(List timeline, PeriodId id) {
        if (id != null && timeline.contains(id.uid)) {
            timelines.put(id, timeline);
        }
    }
}
