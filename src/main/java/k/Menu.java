package k;

/** A menu under an optional parent; {@link #showing} tells whether it is showing. */
public class Menu {
    /** Flag of {@link #performItemAction}: leave the menus open after the item's action. */
    public static final int FLAG_KEEP_OPEN = 4;

    public final Menu parent;
    public boolean showing;

    public Menu(Menu parent) {
        this.parent = parent;
    }

    /** Closes this menu, and with all also the menus above it. */
    public void close(boolean all) {
        showing = false;
        if (all && parent != null) {
            parent.close(true);
        }
    }

    /** Opens item's submenu, or runs its action; returns whether the item did anything. */
    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (item.hasSubMenu()) {
            item.subMenu.showing = true;
            return true;
        }
        if (item.action != null) {
            item.action.run();
        }
        if ((flags & FLAG_KEEP_OPEN) == 0) {
            close(true);
        }
        return item.action != null;
    }
}
