/*
 * Carries a list of PersonInfo entries together with an integer type code; both are public fields
 * filled by the one constructor.
 */
package com.velverex.app_base.event;

import com.velverex.app_base.database.bean.PersonInfo;

import java.util.List;

public class GroupSelectResultEvent {
    public List<PersonInfo> userInfoList;

    public int type;

    public GroupSelectResultEvent(List<PersonInfo> userInfoList,int type) {
        this.userInfoList = userInfoList;
        this.type=type;
    }
}
