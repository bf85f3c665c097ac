/*
 * Holds five int values (nRequsetID, nCallMode, nCallID, nRetCode and nTempGroupID), each behind a
 * plain getter and setter. Setters store whatever int they get without range checks, and any field
 * never set reads 0.
 */
package com.priverel.websocket.response;

public class CallApplyRsp {
    private int nRequsetID;
    private int nCallMode;
    private int nCallID;
    private int nRetCode;
    /**
     * nTempGroupID is set independently of nCallID; nothing in this class ties the two together.
     */
    private int nTempGroupID;

    public int getnRequsetID() {
        return nRequsetID;
    }

    public void setnRequsetID(int nRequsetID) {
        this.nRequsetID = nRequsetID;
    }

    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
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

    public int getnTempGroupID() {
        return nTempGroupID;
    }

    public void setnTempGroupID(int nTempGroupID) {
        this.nTempGroupID = nTempGroupID;
    }
}
