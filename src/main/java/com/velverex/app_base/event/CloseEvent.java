package com.velverex.app_base.event;

/**
 * Asks the open web page screen to close.
 */
public class CloseEvent {
    public int type;

    public CloseEvent(int type) {
        this.type = type;
    }
}
