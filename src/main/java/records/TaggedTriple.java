package records;

/** Two texts and a number with a tag naming what they are (13 wifi: ssid, password, encryption type). */
public final class TaggedTriple {
    public final String first;
    public final String second;
    public final int third;
    public final int tag;

    public TaggedTriple(String first, String second, int third, int tag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = tag;
    }
}
