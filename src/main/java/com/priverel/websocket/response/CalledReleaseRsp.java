/*
 * Holds nCallID and nRetCode, which must both be passed to the only constructor. With no
 * no-argument constructor declared, an instance cannot be created empty, though the setters can
 * still change either value later.
 */
package com.priverel.websocket.response;

public class CalledReleaseRsp {
    private int nCallID;
    private int nRetCode;

    public CalledReleaseRsp(int nCallID, int nRetCode) {
        this.nCallID = nCallID;
        this.nRetCode = nRetCode;
    }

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
