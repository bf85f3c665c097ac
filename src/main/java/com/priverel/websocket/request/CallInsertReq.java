/*
 * Keeps the same pair as the break request, a session ID plus the receiving user's number, as a
 * separate type; both values pass through the constructor and accessors unchanged and are never
 * validated.
 */
package com.priverel.websocket.request;

public class CallInsertReq {
    // 会话ID
    private int nCallID;
    // 接收用户号码
    private String cCalledUserNum;
    public CallInsertReq(int nCallID, String cCalledUserNum) {
        this.nCallID = nCallID;
        this.cCalledUserNum = cCalledUserNum;
    }
    public int getnCallID() {
        return nCallID;
    }
    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }
    public String getcCalledUserNum() {
        return cCalledUserNum;
    }
    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }
}
