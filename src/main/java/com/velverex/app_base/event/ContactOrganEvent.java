/*
 * Carries one organType string as a public field for event subscribers.
 */
package com.velverex.app_base.event;

public class ContactOrganEvent {
    public String organType;

    public ContactOrganEvent(String organType) {
        this.organType = organType;
    }
}
