package player;

/** Scratch holder for the period a lookup found. */
public class PeriodInfo {
    public Object uid;
}
