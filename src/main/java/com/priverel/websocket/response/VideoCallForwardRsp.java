/*
 * Holds nRequsetID and nRetCode, both ints behind plain accessors. The nRequsetID spelling matches
 * CallApplyRsp, so getnRequsetID and setnRequsetID have the same names in both classes.
 */
package com.priverel.websocket.response;

public class VideoCallForwardRsp {
    private int nRequsetID;
    private int nRetCode;

    public int getnRequsetID() {
        return nRequsetID;
    }

    public void setnRequsetID(int nRequsetID) {
        this.nRequsetID = nRequsetID;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
