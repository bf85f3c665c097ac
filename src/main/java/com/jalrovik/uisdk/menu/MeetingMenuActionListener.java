package com.jalrovik.uisdk.menu;

import android.os.Bundle;

/**
 * Receives the in-meeting menu actions (codes such as 4/5 record, 25 audio only, 41 share screen,
 * 54 menu closed, 62 special effects, 232 microphone) with their arguments.
 */
public interface MeetingMenuActionListener {
    void onUserAction(int action, Bundle args);
}
