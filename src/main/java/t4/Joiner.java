package t4;

import java.util.function.Function;

/** Joins elements into text. */
public final class Joiner {
    private Joiner() {
    }

    /**
     * Joins the elements (their toString, or transform's result) with sep between them, inside
     * prefix and postfix. Bits 1, 2, 4 and 8 of defaultsMask pick the defaults ", ", "", "" and no
     * transform.
     */
    public static String joinToString(Iterable items, CharSequence sep, CharSequence prefix, CharSequence postfix,
                                      Object transform, int defaultsMask) {
        if ((defaultsMask & 1) != 0) sep = ", ";
        if ((defaultsMask & 2) != 0) prefix = "";
        if ((defaultsMask & 4) != 0) postfix = "";
        if ((defaultsMask & 8) != 0) transform = null;
        StringBuilder text = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) text.append(sep);
            first = false;
            text.append(transform == null ? String.valueOf(item) : ((Function) transform).apply(item));
        }
        return text.append(postfix).toString();
    }
}
