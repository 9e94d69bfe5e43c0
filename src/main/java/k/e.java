package k;

/** A submenu that is showing, with its menu. */
public final class e {
    public final i_2 b;

    public e(i_2 menu) {
        this.b = menu;
    }
}
