/*
 * Holds one int, nRetCode, behind a getter and setter; it reads 0 until set.
 */
package com.priverel.websocket.response;

public class SendHeartBeatRsp {
    private int nRetCode;

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
