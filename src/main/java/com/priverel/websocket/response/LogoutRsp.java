/*
 * Holds one int, nRetCode, which reads 0 until its setter is called.
 */
package com.priverel.websocket.response;

public class LogoutRsp {
    private int nRetCode;

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
