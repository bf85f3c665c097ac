/*
 * Carries an update state code and a progress value as public mutable fields.
 */
package com.velverex.app_base.event;

public class AppUpdateEvent {
    public int state;
    public int progress;

    public AppUpdateEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }
}
