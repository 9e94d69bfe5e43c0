package player;

import analytics.EventCollector;

/** The player, with the collector of its analytics events. */
public class PlayerImpl extends PlayerCore {
    public final EventCollector analyticsCollector = new EventCollector(this);
}
