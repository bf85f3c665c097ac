/*
 * Holds one chat group as a Room row: the row mapper in ChatGroupInfoDao_Impl builds it through
 * the implicit no-argument constructor and fills it column by column with the setters, and the
 * insert adapter reads it back through the getters. Each field maps to a column of the same name,
 * except groupId, which maps to the unique group_id column. The DAO's lookups, its joined update
 * and its delete by group all filter on group_id.
 */
package com.velverex.app_base.database.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A chat group this user belongs to; one row per group_id.
 */
@Entity(indices = {@Index(value = "group_id", unique = true)})
public class ChatGroupInfo {

    // Null for an object built in code; delete(ChatGroupInfo) matches rows on this id rather than
    // on group_id, so the object must carry the stored row's id.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    // Unique index: an insert whose group_id is already stored replaces that row, because the
    // insert SQL uses INSERT OR REPLACE, so no second row is added.
    @ColumnInfo(name = "group_id")
    private String groupId;
    private String groupName;
    private String admin; //群主id
    private String createTime;
    private String updateTime;
    private int userCount;
    private String notice; //群公告
    private String noticeUserid;
    private String noticeUsername;
    private String type; //群类型
    private String userids; //成员id的JSON数组
    private int disturbing; //免打扰 1
    // Defaults to "0" only for objects built in code; the row mapper overwrites it with whatever
    // the column holds.
    private String isDelete = "0";
    // Starts at 0 for a new object and is changed in place by ChatGroupInfoDao_Impl.updateById
    // through its status argument.
    private int joined;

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

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserids() {
        return userids;
    }

    public void setUserids(String userids) {
        this.userids = userids;
    }

    public int getDisturbing() {
        return disturbing;
    }

    public void setDisturbing(int disturbing) {
        this.disturbing = disturbing;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }
}
