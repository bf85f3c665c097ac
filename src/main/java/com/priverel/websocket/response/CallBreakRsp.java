/*
 * Holds nCallID, cCalledUserNum and nRetCode with plain getters and setters. cCalledUserNum is a
 * String, so it reads null until set, while the two int fields read 0.
 */
package com.priverel.websocket.response;

public class CallBreakRsp {
    private int nCallID;
    private String cCalledUserNum;
    private int nRetCode;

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

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
