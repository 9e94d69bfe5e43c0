package t1;

/** A playlist timeline: one child timeline (h) per media source, in order. */
public class n0_2 extends x0_2 {
    public final x0_2[] h;

    public n0_2(x0_2... children) {
        h = children;
    }

    @Override
    public boolean p() {
        for (x0_2 child : h) {
            if (!child.p()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean g(Object uid, v0_2 period) {
        for (x0_2 child : h) {
            if (child.g(uid, period)) {
                return true;
            }
        }
        return false;
    }
}
