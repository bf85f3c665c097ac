/*
 * Wraps the integer call id for a request to take the speaking right. The only constructor takes
 * that id, so every instance starts with one, and the setter may replace it later.
 */
package com.priverel.websocket.request;

/**
 * Description:申请说话权（请求发言控制权）
 */
public class SpeakApplyReq {
    private int nCallID;

    public SpeakApplyReq(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }
}
