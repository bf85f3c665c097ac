/*
 * Carries a list of UserInfo entries as a selection result; the constructor stores the list
 * reference directly rather than copying it.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.pojo.UserInfo;

import java.util.List;

public class ContactSelectResultEvent {
    public List<UserInfo> userInfoList;

    public ContactSelectResultEvent(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
