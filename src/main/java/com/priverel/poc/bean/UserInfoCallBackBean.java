/*
 * Holds the profile returned for the logged-in user: name, server address, ids, privilege,
 * location-report settings, authentication method and a group-permission bit mask. It is built
 * either with the full constructor or with the no-arg one plus setters. Fields are private, and
 * every getter and setter reads or writes one field with no validation. Callers must interpret
 * values such as method and grpAuthority themselves.
 */
package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class UserInfoCallBackBean implements NotifyObjectListener {
    //用户名字
    private String userName;
    //scs服务器地址
    private String scsIP;
    //用户在系统中的ID
    private int userID;
    private int systemNum;
    private int sipNumber;
    private int privilege;
    //位置信息类型：1：设置了自动上报为定时上报，0：位置变化才上报
    private int loctype;
    //位置信息上报模式：1：GSP，2：定位仪，3：wifi
    private int locMode;
    //位置信息上报间隔：单位秒
    private int locCircle;
    //用户所分配到的编组组号，目前值都为0
    private int fleetId;
    //认证方式.
//            authorize_null  = 0,   非法
//            authorize_digest= 1, 加密认证
    private int method;

    //用户的组权限信息，当其中某位被设置为1，表示具有相应的组管理权限.
//            bit0---------创建组权限
//            bit1---------删除组权限
//            bit2---------编组权限
//            bit3---------修改组成员权限，

    private int grpAuthority;

    /**
     * Copies all twelve values as given. Eleven of them are ints in one run, so argument order
     * must match the declaration exactly or values land in the wrong fields without a compile
     * error.
     */
    public UserInfoCallBackBean(String userName, String scsIP, int userID, int systemNum, int sipNumber, int privilege, int loctype, int locMode, int locCircle, int fleetId, int method, int grpAuthority) {
        this.userName = userName;
        this.scsIP = scsIP;
        this.userID = userID;
        this.systemNum = systemNum;
        this.sipNumber = sipNumber;
        this.privilege = privilege;
        this.loctype = loctype;
        this.locMode = locMode;
        this.locCircle = locCircle;
        this.fleetId = fleetId;
        this.method = method;
        this.grpAuthority = grpAuthority;
    }

    /**
     * Leaves every int at 0 and both Strings null until setters run; a 0 method then matches the
     * illegal authorize_null value.
     */
    public UserInfoCallBackBean() {
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getScsIP() {
        return scsIP;
    }

    public void setScsIP(String scsIP) {
        this.scsIP = scsIP;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getSystemNum() {
        return systemNum;
    }

    public void setSystemNum(int systemNum) {
        this.systemNum = systemNum;
    }

    public int getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(int sipNumber) {
        this.sipNumber = sipNumber;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public int getLoctype() {
        return loctype;
    }

    public void setLoctype(int loctype) {
        this.loctype = loctype;
    }

    public int getLocMode() {
        return locMode;
    }

    public void setLocMode(int locMode) {
        this.locMode = locMode;
    }

    public int getLocCircle() {
        return locCircle;
    }

    public void setLocCircle(int locCircle) {
        this.locCircle = locCircle;
    }

    public int getFleetId() {
        return fleetId;
    }

    public void setFleetId(int fleetId) {
        this.fleetId = fleetId;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * The caller tests permissions by masking bits. For example, 5 is binary 101: 5 & 1 is
     * nonzero, so create is allowed. 5 & 2 is 0, so delete is not. 5 & 4 is nonzero, so the
     * grouping permission is held.
     */
    public int getGrpAuthority() {
        return grpAuthority;
    }

    public void setGrpAuthority(int grpAuthority) {
        this.grpAuthority = grpAuthority;
    }
}
