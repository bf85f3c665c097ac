/*
 * Carries the same three fields as CallBreakRsp (nCallID, cCalledUserNum and nRetCode) with plain
 * accessors. cCalledUserNum reads null and the ints read 0 until set.
 */
package com.priverel.websocket.response;

public class CallInsertRsp {
    private int nCallID;
    private String cCalledUserNum;
    private int nRetCode;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
