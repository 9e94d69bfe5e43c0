package k;

/** A menu under an optional parent; {@link #b} tells whether it is showing. */
public class i_2 {
    /** Flag of {@link #p}: leave the menus open after the item's action. */
    public static final int FLAG_KEEP_OPEN = 4;

    public final i_2 a;
    public boolean b;

    public i_2(i_2 parent) {
        this.a = parent;
    }

    /** Closes this menu, and with all also the menus above it. */
    public void c(boolean all) {
        b = false;
        if (all && a != null) {
            a.c(true);
        }
    }

    /** Opens item's submenu, or runs its action; returns whether the item did anything. */
    public boolean p(j_2 item, Object presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (item.hasSubMenu()) {
            item.b.b = true;
            return true;
        }
        if (item.c != null) {
            item.c.run();
        }
        if ((flags & FLAG_KEEP_OPEN) == 0) {
            c(true);
        }
        return item.c != null;
    }
}
