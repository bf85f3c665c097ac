/*
 * Holds nCallID and nRetCode through plain getters and setters; both are ints and read 0 until
 * set.
 */
package com.priverel.websocket.response;

public class SpeakApplyRsp {
    private int nCallID;
    private int nRetCode;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
