package pairs;

/** Two values with a tag naming what they are (5 geo point, 6 URL bookmark). */
public final class TaggedPair {
    public final Object first;
    public final Object second;
    public final int tag;
    public final boolean flag;

    public TaggedPair(Object first, Object second, int tag, boolean flag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
        this.flag = flag;
    }
}
