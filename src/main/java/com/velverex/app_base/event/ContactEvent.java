package com.velverex.app_base.event;

/**
 * Contacts changed; type 1 = favourites changed (id is the user whose favourite flag changed).
 */
public class ContactEvent {
    public int type;
    public String id;

    public ContactEvent(int type) {
        this.type = type;
    }

    public ContactEvent(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
