/*
 * Carries an integer tab position in a public field.
 */
package com.velverex.app_base.event;

public class MainTabEvent {
    public int position;

    public MainTabEvent(int position) {
        this.position = position;
    }
}
