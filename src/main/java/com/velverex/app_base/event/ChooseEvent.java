/*
 * Carries a UserInfo list in a public field; the constructor keeps the reference it is given.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.pojo.UserInfo;

import java.util.List;

public class ChooseEvent {
    public List<UserInfo> userInfoList;

    public ChooseEvent(List<UserInfo> userList) {
        userInfoList = userList;
    }
}
