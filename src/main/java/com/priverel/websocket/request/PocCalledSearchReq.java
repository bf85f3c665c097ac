/*
 * Holds the same incoming-call details as CalledSearchReq: session ID, call mode, the caller's ID,
 * number, name and type, the group's number, name and ID, and a temporary group's member lists and
 * ID. It differs in keeping the group ID as an int. There is only the implicit no-argument
 * constructor, so ints start at 0 and Strings and Lists at null until set, and no field is checked
 * against another.
 */
package com.priverel.websocket.request;

import java.util.List;

public class PocCalledSearchReq {
    // 会话ID
    private int nCallID;
    // 呼叫模式
    private int nCallMode;
    // 呼叫用户ID
    private int nCallingUserID;
    // 呼叫用户号码
    private String cCallingUserNum;
    // 呼叫用户名
    private String cCallingUserName;
    // 主叫类型
    private int nCallingUserType;
    // 组号码
    private String cGroupNumber;
    // 组名称
    private String cGroupName;
    // 组ID
    private int nGroupID;
    // 临时组成员列表
    private List<String> lUserNumList;
    // 临时组成员（组）列表
    private List<String> lGroupNumList;
    // 临时组ID
    private int nTempGroupID;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }

    public int getnCallingUserID() {
        return nCallingUserID;
    }

    public void setnCallingUserID(int nCallingUserID) {
        this.nCallingUserID = nCallingUserID;
    }

    public String getcCallingUserNum() {
        return cCallingUserNum;
    }

    public void setcCallingUserNum(String cCallingUserNum) {
        this.cCallingUserNum = cCallingUserNum;
    }

    public String getcCallingUserName() {
        return cCallingUserName;
    }

    public void setcCallingUserName(String cCallingUserName) {
        this.cCallingUserName = cCallingUserName;
    }

    public int getnCallingUserType() {
        return nCallingUserType;
    }

    public void setnCallingUserType(int nCallingUserType) {
        this.nCallingUserType = nCallingUserType;
    }

    public String getcGroupNumber() {
        return cGroupNumber;
    }

    public void setcGroupNumber(String cGroupNumber) {
        this.cGroupNumber = cGroupNumber;
    }

    public String getcGroupName() {
        return cGroupName;
    }

    public void setcGroupName(String cGroupName) {
        this.cGroupName = cGroupName;
    }

    /**
     * Returns 0 when the setter was never called, which looks the same as a real group ID of 0;
     * CalledSearchReq keeps this value as a String, so copying between the two needs a conversion.
     */
    public int getnGroupID() {
        return nGroupID;
    }

    public void setnGroupID(int nGroupID) {
        this.nGroupID = nGroupID;
    }

    public List<String> getlUserNumList() {
        return lUserNumList;
    }

    public void setlUserNumList(List<String> lUserNumList) {
        this.lUserNumList = lUserNumList;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set; edits made through
     * the result change this request.
     */
    public List<String> getlGroupNumList() {
        return lGroupNumList;
    }

    public void setlGroupNumList(List<String> lGroupNumList) {
        this.lGroupNumList = lGroupNumList;
    }

    public int getnTempGroupID() {
        return nTempGroupID;
    }

    public void setnTempGroupID(int nTempGroupID) {
        this.nTempGroupID = nTempGroupID;
    }
}
