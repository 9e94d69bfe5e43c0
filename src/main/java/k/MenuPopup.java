package k;

/** A cascading popup of menus; {@link #z} is raised while it closes a parent submenu itself. */
public final class MenuPopup {
    public boolean z;
}
