/*
 * One department or group entry. The constructor sets only deptName, so id, count and groupMember
 * stay null or 0 unless filled by reflection.
 */
package com.velverex.app_base.pojo;

import java.util.List;

/**
 * A department or contact group with its member count; groups also carry their members.
 */
public class OrganInfo {
    private String id;
    private String deptName;
    private int count;
    private List<UserInfo> groupMember;
    private boolean check;

    public OrganInfo(String deptName) {
        this.deptName = deptName;
    }

    public String getId() {
        return id;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getCount() {
        return count;
    }

    public List<UserInfo> getGroupMember() {
        return groupMember;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field with a setter, so selection state is all that callers change after
     * creation.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
