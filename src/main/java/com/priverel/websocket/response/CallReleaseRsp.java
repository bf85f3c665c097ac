/*
 * Holds three ints, nCallID, nOperationType and nRetCode, through getter and setter pairs, each
 * reading 0 until set. nOperationType accepts any int; no set of allowed values is enforced here.
 */
package com.priverel.websocket.response;

public class CallReleaseRsp {
    private int nCallID;
    private int nOperationType;
    private int nRetCode;

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnOperationType() {
        return nOperationType;
    }

    public void setnOperationType(int nOperationType) {
        this.nOperationType = nOperationType;
    }
}
