package com.jalrovik.uisdk.share.screen;

/**
 * Floating window shown while this device shares its screen.
 */
public interface IScreenRecordFloatingWIndow {
    void showMenu(boolean show);

    void showFloatingWindow(boolean show);

    void openMic(boolean open);
}
