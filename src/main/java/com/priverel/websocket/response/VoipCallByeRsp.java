/*
 * Holds a String cCallID and an int nRetCode with plain accessors; cCallID reads null and nRetCode
 * reads 0 until set.
 */
package com.priverel.websocket.response;

public class VoipCallByeRsp {
    private String cCallID;
    private int nRetCode;

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
