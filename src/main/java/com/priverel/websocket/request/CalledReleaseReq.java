/*
 * Holds a session ID and a result code with only the implicit no-argument constructor, so both
 * stay 0 until their setters run.
 */
package com.priverel.websocket.request;

public class CalledReleaseReq {
    // 会话ID
    private int nCallID;
    // 操作结果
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
