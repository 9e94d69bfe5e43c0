package k;

/** A cascading popup of menus; {@link #closingParent} is raised while it closes a parent submenu itself. */
public final class MenuPopup {
    public boolean closingParent;
}
