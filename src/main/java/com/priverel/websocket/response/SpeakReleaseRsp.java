/*
 * Holds nCallID and nRetCode, the same shape as SpeakApplyRsp; each int reads 0 until its setter
 * runs.
 */
package com.priverel.websocket.response;

public class SpeakReleaseRsp {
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
