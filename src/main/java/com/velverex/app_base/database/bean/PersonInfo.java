/*
 * Holds one user row keyed by the user's id string. Room maps every field to a column of the same
 * name through the implicit no-argument constructor and the getter and setter pairs. Only userId
 * is indexed, as the primary key, so a query that filters on phone, policeNo, pttNum or any other
 * column has no index to use.
 */
package com.velverex.app_base.database.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user of the tenant as synchronised from the server (blade-user/listForLastTime), looked up by
 * user id, phone, police number or PTT number.
 */
@Entity(tableName = "person_info")
public class PersonInfo {

    /**
     * Not generated, so it must be set and non-null before insert; a second row with the same
     * userId conflicts with the stored one.
     */
    @PrimaryKey
    @NonNull
    private String userId;
    private String account;
    private String name;
    private String realName;
    private String avatar;
    /**
     * Plain text with no unique constraint, so more than one row may share a phone number.
     */
    private String phone;
    private String policeNo; //警号
    private String deptId;
    private String tenantName;
    private String pttNum; //对讲号
    private String pcPttNum; //PC端对讲号
    private String initials; //姓名首字母
    private String createTime;
    /**
     * Kept as text, like createTime, so any SQL ordering or comparison on it follows string order,
     * not date order.
     */
    private String updateTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPoliceNo() {
        return policeNo;
    }

    public void setPoliceNo(String policeNo) {
        this.policeNo = policeNo;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getPttNum() {
        return pttNum;
    }

    public void setPttNum(String pttNum) {
        this.pttNum = pttNum;
    }

    public String getPcPttNum() {
        return pcPttNum;
    }

    public void setPcPttNum(String pcPttNum) {
        this.pcPttNum = pcPttNum;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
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
}
