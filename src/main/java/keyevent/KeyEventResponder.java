package keyevent;

/** Told whether the framework handled a key event. */
public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
