/*
 * Holds cCallID and nRetCode. Here the call ID is a String, unlike the int nCallID fields
 * elsewhere in this package, so it reads null until set.
 */
package com.priverel.websocket.response;

public class VideoCallByeRsp {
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
