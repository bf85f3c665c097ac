/*
 * Carries a single string id in a public mutable field.
 */
package com.velverex.app_base.event;

public class CircleEvent {
    public String id;

    public CircleEvent(String id) {
        this.id = id;
    }
}
