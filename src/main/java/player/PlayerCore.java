package player;

import java.util.ArrayList;
import java.util.List;

import playback.PlayerControl;

/** The player's state: its timeline (the uids of its periods, in order) and the index of the playing one. */
public class PlayerCore implements PlayerControl {
    public final List<Object> timeline = new ArrayList<>();
    public int currentPeriodIndex;

    public List<Object> getTimeline() {
        return timeline;
    }

    @Override
    public Object getCurrentPeriodUid() {
        return currentPeriodIndex < timeline.size() ? timeline.get(currentPeriodIndex) : null;
    }
}
