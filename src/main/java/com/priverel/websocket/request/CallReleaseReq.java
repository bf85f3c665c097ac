/*
 * Carries a session ID and an operation type. Both ints are set by the constructor and exposed
 * through plain accessors; nothing checks their ranges, so any int, including 0 or a negative
 * value, is passed through as given.
 */
package com.priverel.websocket.request;

public class CallReleaseReq {
    // 会话ID
    private int nCallID;
    // 操作类型
    private int nOperationType;
    // 构造方法
    public CallReleaseReq(int nCallID, int nOperationType) {
        this.nCallID = nCallID;
        this.nOperationType = nOperationType;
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
