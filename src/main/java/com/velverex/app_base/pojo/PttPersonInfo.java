/*
 * Holds the details of one group member: identity, display names, membership flags, and the Ptt
 * numbers, type and passwords. Every field is a String, including flag-like ones such as isAdmin
 * and isNoDisturb, so callers compare text rather than booleans. There is no validation, default
 * or derived value: each getter returns what was last set, or null.
 */
package com.velverex.app_base.pojo;

public class PttPersonInfo {

    /**
     * groupMemberId : 1
     * groupId : 1
     * avatar : null
     * nickname : null
     * joinTime : 2021-06-30 00:00:00
     * isAdmin : 1
     * isSharePosition : 0
     * isNoDisturb : 0
     * groupNickname : null
     * tenantId : 000000
     * isCollection : 0
     * pcPttLoginNum : null
     * isCheck : 1
     * isImg : 0
     * realName :
     * pttType : null
     */

    private String groupMemberId;
    /**
     * The sample block above lists most fields with example values but leaves out userid, pttNum,
     * pcPttNum and both password fields.
     */
    private String groupId;
    /**
     * userid is all lowercase, so its accessors are getUserid and setUserid, unlike the getUserId
     * used on UserInfo.
     */
    private String userid;
    private String avatar;
    private String nickname;
    private String joinTime;
    /**
     * Flag fields such as isAdmin hold text; the sample shows "1" and "0", so checks have to
     * compare strings with equals.
     */
    private String isAdmin;
    private String isSharePosition;
    private String isNoDisturb;
    private String groupNickname;
    private String tenantId;
    private String isCollection;
    /**
     * pttNum, pcPttNum and pcPttLoginNum are three independent fields, and none is computed from
     * another.
     */
    private String pttNum;
    private String pcPttNum;
    private String pcPttLoginNum;
    private String pttPassword;
    private String pcPttPassword;
    private String isCheck;
    private String isImg;
    /**
     * The sample shows realName as an empty string while other absent values are null, so callers
     * may need to check for both.
     */
    private String realName;
    /**
     * pttType is also a String and is null in the sample.
     */
    private String pttType;

    /**
     * Every accessor below follows one pattern: return the field or overwrite it, with no checks
     * or copying.
     */
    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getIsSharePosition() {
        return isSharePosition;
    }

    public void setIsSharePosition(String isSharePosition) {
        this.isSharePosition = isSharePosition;
    }

    public String getIsNoDisturb() {
        return isNoDisturb;
    }

    public void setIsNoDisturb(String isNoDisturb) {
        this.isNoDisturb = isNoDisturb;
    }

    public String getGroupNickname() {
        return groupNickname;
    }

    public void setGroupNickname(String groupNickname) {
        this.groupNickname = groupNickname;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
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

    public String getPcPttLoginNum() {
        return pcPttLoginNum;
    }

    public void setPcPttLoginNum(String pcPttLoginNum) {
        this.pcPttLoginNum = pcPttLoginNum;
    }

    public String getPttPassword() {
        return pttPassword;
    }

    public void setPttPassword(String pttPassword) {
        this.pttPassword = pttPassword;
    }

    public String getPcPttPassword() {
        return pcPttPassword;
    }

    public void setPcPttPassword(String pcPttPassword) {
        this.pcPttPassword = pcPttPassword;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsImg() {
        return isImg;
    }

    public void setIsImg(String isImg) {
        this.isImg = isImg;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPttType() {
        return pttType;
    }

    public void setPttType(String pttType) {
        this.pttType = pttType;
    }
}
