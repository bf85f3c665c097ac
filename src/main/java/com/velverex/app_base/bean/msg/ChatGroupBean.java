/*
 * Read-only view of a chat group's id, name, admin, times, notice and its author, type, members
 * and do-not-disturb flag; every field has a getter and none has a setter.
 */
package com.velverex.app_base.bean.msg;

import java.util.List;

/**
 * A chat group as the server returns it (/api/message/getGroupById and the group lists).
 */
public class ChatGroupBean {
    private String groupId;
    private String groupName;
    private String admin;
    private String createTime;
    private String updateTime;
    /**
     * userCount is held on its own and not derived from userids, so the two can disagree.
     */
    private int userCount;
    private String notice;
    private String noticeUserid;
    private String noticeUsername;
    private String type;
    private List<String> userids;
    /**
     * An int flag, not a boolean; its values come as the server sends them.
     */
    private int isNoDisturb;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getAdmin() {
        return admin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getNotice() {
        return notice;
    }

    public String getNoticeUserid() {
        return noticeUserid;
    }

    public String getNoticeUsername() {
        return noticeUsername;
    }

    public String getType() {
        return type;
    }

    public List<String> getUserids() {
        return userids;
    }

    public int getIsNoDisturb() {
        return isNoDisturb;
    }
}
