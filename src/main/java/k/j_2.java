package k;

/** A menu item: enabled flag, optional submenu, optional action. */
public final class j_2 {
    public boolean a = true;
    public i_2 b;
    public Runnable c;

    public boolean isEnabled() {
        return a;
    }

    public boolean hasSubMenu() {
        return b != null;
    }
}
