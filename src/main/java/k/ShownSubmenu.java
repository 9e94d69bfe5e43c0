package k;

/** A submenu that is showing, with its menu. */
public final class ShownSubmenu {
    public final Menu menu;

    public ShownSubmenu(Menu menu) {
        this.menu = menu;
    }
}
