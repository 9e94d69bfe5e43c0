package cameracore;

import cameraimpl.DisplayReceiver;

/** Supplies the camera configuration and the display the camera output is shown on. */
public interface ConfigProvider {
    Config getConfig();

    void provideDisplay(DisplayReceiver receiver);
}
