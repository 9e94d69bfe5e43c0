package cameraimpl;

import android.view.Display;

/** Receives a display handed over by its provider. */
public interface DisplayReceiver {
    void onDisplay(Display display);
}
