/*
 * Carries a single UserInfo for one selected contact, stored by reference.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.pojo.UserInfo;

public class ContactSelectEvent {
    public UserInfo userInfo;

    public ContactSelectEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
