package Y2;

/** Joins the parts' text with a separator, in order, with nothing at either end. */
public final class h {
    private final String separator;

    public h(String separator) {
        this.separator = separator;
    }

    public String a(Iterable<?> parts) {
        return t4.Joiner.joinToString(parts, separator, "", "", null, 0);
    }
}
