package k;

/** A cascading popup of menus; {@link #z} is raised while it closes a parent submenu itself. */
public final class f_2 {
    public boolean z;
}
