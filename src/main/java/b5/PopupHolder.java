package b5;

/** Holds the cascading popup {@link #popup}. */
public final class PopupHolder {
    public final k.MenuPopup popup;

    public PopupHolder(k.MenuPopup popup) {
        this.popup = popup;
    }
}
