package Y2;

/** Joins the parts' text with a separator, in order, with nothing at either end. */
public final class h {
    private final String separator;

    public h(String separator) {
        this.separator = separator;
    }

    public String a(Iterable<?> parts) {
        StringBuilder text = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                text.append(separator);
            }
            text.append(part);
            first = false;
        }
        return text.toString();
    }
}
