/*
 * Carries a single string id; it has the same shape as CircleEvent but is a separate type.
 */
package com.velverex.app_base.event;

public class CircleRewardEvent {
    public String id;

    public CircleRewardEvent(String id) {
        this.id = id;
    }
}
