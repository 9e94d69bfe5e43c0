package V1;

import java.util.Objects;

/** Identifies a media period: its uid a and, for an ad, its ad group b (-1 otherwise). */
public class y_2 {
    public final Object a;
    public final int b;

    public y_2(Object uid, int adGroup) {
        a = uid;
        b = adGroup;
    }

    /** True for a period of an ad. */
    public boolean a() {
        return b != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof y_2 && b == ((y_2) other).b && Objects.equals(a, ((y_2) other).a);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(a) + b;
    }
}
