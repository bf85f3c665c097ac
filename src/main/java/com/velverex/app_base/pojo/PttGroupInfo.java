/*
 * Stores a push-to-talk channel group as a row of the Room table ptt_group, keyed by the Long id.
 * Every column is a private field reached through its getter and setter pair, which Room uses to
 * read and write the row. Every field except id and userids is a String, counts and flags
 * included, so callers compare flags with "1" rather than treating them as booleans.
 */
package com.velverex.app_base.pojo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A PTT (push-to-talk) channel group. Flags are text: "1" or "0".
 */
@Entity(tableName = "ptt_group")
public class PttGroupInfo {

    /**
     * A boxed Long, so the key is null until a value is assigned; Room uses this column alone as
     * the primary key.
     */
    @PrimaryKey
    private Long id;
    /**
     * groupId, pttGroupId and id are separate fields. Nothing in this class links them, so each
     * must be set on its own.
     */
    private String groupId;
    private String groupName;
    private String admin;
    private String createTime;
    private String updateTime;
    /**
     * The member count is kept as text. Turning it into a number with Integer.parseInt throws
     * NumberFormatException on null or non-numeric values.
     */
    private String userCount;
    private String notice;
    private String noticeUserid;
    private String noticeUsername;
    private String tenantId;
    /**
     * Flag fields such as isNoDisturb, isCollection, isListen and isConnect hold "1" or "0", and
     * are null until set.
     */
    private String isNoDisturb;
    private String taskId;
    private String taskContent;
    private String status;
    private String isCollection;
    private String isListen; //"1" 监听中
    private String isConnect; //"1" 当前连接的频道
    private String pttNum; //频道对讲号
    /**
     * The getter returns and the setter stores this same list reference, so changes a caller makes
     * to that list show up in the object.
     */
    private List<String> userids;
    private String pttGroupId;
    private String priority; //话权优先级

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeUserid() {
        return noticeUserid;
    }

    public void setNoticeUserid(String noticeUserid) {
        this.noticeUserid = noticeUserid;
    }

    public String getNoticeUsername() {
        return noticeUsername;
    }

    public void setNoticeUsername(String noticeUsername) {
        this.noticeUsername = noticeUsername;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Named get plus the field name, the JavaBean form, because the field itself already starts
     * with "is".
     */
    public String getIsNoDisturb() {
        return isNoDisturb;
    }

    public void setIsNoDisturb(String isNoDisturb) {
        this.isNoDisturb = isNoDisturb;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getIsListen() {
        return isListen;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public String getIsConnect() {
        return isConnect;
    }

    public void setIsConnect(String isConnect) {
        this.isConnect = isConnect;
    }

    public String getPttNum() {
        return pttNum;
    }

    public void setPttNum(String pttNum) {
        this.pttNum = pttNum;
    }

    public List<String> getUserids() {
        return userids;
    }

    public void setUserids(List<String> userids) {
        this.userids = userids;
    }

    public String getPttGroupId() {
        return pttGroupId;
    }

    public void setPttGroupId(String pttGroupId) {
        this.pttGroupId = pttGroupId;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
