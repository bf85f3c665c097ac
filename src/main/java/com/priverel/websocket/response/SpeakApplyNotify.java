/*
 * Holds six values about a call and its calling user (nCallID, nCallingUserID, cCallingUserNum,
 * cCallingUserName, nCallingUserType and nPriority), each with a plain getter and setter. getCode
 * returns the fixed value 201 regardless of these fields.
 */
package com.priverel.websocket.response;

public class SpeakApplyNotify {
    public int getCode(){
        return 201;
    }

    private int nCallID;
    /**
     * nCallingUserID, cCallingUserNum and cCallingUserName are set separately; nothing here checks
     * that they describe the same user, and the two Strings read null until set.
     */
    private int nCallingUserID;
    private String cCallingUserNum;
    private String cCallingUserName;
    private int nCallingUserType;
    private int nPriority;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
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

    public int getnPriority() {
        return nPriority;
    }

    public void setnPriority(int nPriority) {
        this.nPriority = nPriority;
    }
}
