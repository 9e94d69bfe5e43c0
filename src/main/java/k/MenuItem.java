package k;

/** A menu item: enabled flag, optional submenu, optional action. */
public final class MenuItem {
    public boolean enabled = true;
    public Menu subMenu;
    public Runnable action;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
