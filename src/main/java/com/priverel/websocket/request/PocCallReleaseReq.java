/*
 * Holds a session ID and an operation type with only the implicit no-argument constructor, so both
 * are 0 until their setters are called.
 */
package com.priverel.websocket.request;

public class PocCallReleaseReq {
    // 会话ID
    private int nCallID;
    // 操作类型
    private int nOperationType;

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
