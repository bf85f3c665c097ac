/*
 * Describes one user and serves two roles: the Room row of table user_info, keyed by the non-null
 * userId, and a Parcelable that can be placed in an Intent or Bundle. All string fields are both
 * stored and parcelled. check and inDepart are left out of the table by @Ignore but still written
 * to the parcel, so a selection made on one screen survives being handed to another. The
 * no-argument constructor serves creation in code, while the protected Parcel constructor is what
 * CREATOR calls.
 */
package com.velverex.app_base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A user as the server describes it (blade-user/getUserInfo). The logged-in user is also kept in
 * the database; check and inDepart are selection state of the choose screens only.
 */
@Entity(tableName = "user_info")
public class UserInfo implements Parcelable {

    @PrimaryKey
    @NonNull
    private String userId;
    private String account;
    private String realName;
    private String avatar;
    private String phone;
    private String policeNo; //警号
    private String idCard; //身份证号
    private String deptId;
    private String deptName;
    private String extDeptId;
    private String postName; //岗位
    private String tenantId;
    private String roleId;
    private String pttNum; //对讲号
    private String pttPassword;
    private String loginToken;
    private String favorite; //"1" 已收藏
    private String initials; //姓名首字母
    /**
     * Kept out of the table but included in writeToParcel, so a row freshly read from the database
     * starts with both flags false.
     */
    @Ignore
    private boolean check; //选择列表中已勾选
    @Ignore
    private boolean inDepart; //已随所在部门/群组选中

    /**
     * Leaves every field null and both flags false, to be filled through the setters.
     */
    public UserInfo() {
    }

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getExtDeptId() {
        return extDeptId;
    }

    public void setExtDeptId(String extDeptId) {
        this.extDeptId = extDeptId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPttNum() {
        return pttNum;
    }

    public void setPttNum(String pttNum) {
        this.pttNum = pttNum;
    }

    public String getPttPassword() {
        return pttPassword;
    }

    public void setPttPassword(String pttPassword) {
        this.pttPassword = pttPassword;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isInDepart() {
        return inDepart;
    }

    public void setInDepart(boolean inDepart) {
        this.inDepart = inDepart;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract: 18 strings from userId to initials, then check and inDepart as
     * one byte each. The Parcel constructor must read the same fields in the same order. Adding a
     * field to only one of the two methods would shift every later value, so idCard would receive
     * what was written as policeNo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.account);
        dest.writeString(this.realName);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.policeNo);
        dest.writeString(this.idCard);
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        dest.writeString(this.extDeptId);
        dest.writeString(this.postName);
        dest.writeString(this.tenantId);
        dest.writeString(this.roleId);
        dest.writeString(this.pttNum);
        dest.writeString(this.pttPassword);
        dest.writeString(this.loginToken);
        dest.writeString(this.favorite);
        dest.writeString(this.initials);
        // Each boolean goes out as a byte, 1 for true and 0 for false. Reading back tests != 0, so
        // any nonzero byte means true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.inDepart ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field. readString returns null where null was written, so
     * absent values come back as null, not as empty text.
     */
    protected UserInfo(Parcel in) {
        this.userId = in.readString();
        this.account = in.readString();
        this.realName = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.policeNo = in.readString();
        this.idCard = in.readString();
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.extDeptId = in.readString();
        this.postName = in.readString();
        this.tenantId = in.readString();
        this.roleId = in.readString();
        this.pttNum = in.readString();
        this.pttPassword = in.readString();
        this.loginToken = in.readString();
        this.favorite = in.readString();
        this.initials = in.readString();
        this.check = in.readByte() != 0;
        this.inDepart = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR. Parcel looks it up to rebuild
     * objects, using createFromParcel for one item and newArray for a typed array of the given
     * size.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
