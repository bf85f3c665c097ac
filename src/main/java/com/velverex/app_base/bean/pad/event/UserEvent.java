/*
 * Event carrying an int type, such as REFRESH, to its receivers.
 */
package com.velverex.app_base.bean.pad.event;

public class UserEvent {

    public final static int REFRESH = 1;

    public int type;

    public UserEvent(int type) {
        this.type = type;
    }

}
