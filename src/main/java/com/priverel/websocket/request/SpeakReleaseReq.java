/*
 * Wraps the integer call id whose speaking right is released. The only constructor requires it, so
 * an instance never exists without an id.
 */
package com.priverel.websocket.request;

/**
 * Description:释放说话权
 */
public class SpeakReleaseReq {
    private int nCallID;

    public SpeakReleaseReq(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }
}
