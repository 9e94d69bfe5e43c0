package Y2;

/** Joins the parts' text with a separator, in order, with nothing at either end. */
public final class Joiner {
    private final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    public String join(Iterable<?> parts) {
        return t4.Joiner.joinToString(parts, separator, "", "", null, 0);
    }
}
