/*
 * Holds nCallID, nCallMode and nRetCode, which are set together through the single three-argument
 * constructor and can be changed afterwards through setters.
 */
package com.priverel.websocket.response;

public class CalledSearchRsp {
    private int nCallID;
    private int nCallMode;
    private int nRetCode;

    /**
     * Arguments go in the order nCallID, nCallMode, nRetCode; swapping two ints still compiles, so
     * callers must keep this order themselves.
     */
    public CalledSearchRsp(int nCallID, int nCallMode, int nRetCode) {
        this.nCallID = nCallID;
        this.nCallMode = nCallMode;
        this.nRetCode = nRetCode;
    }

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }

}
