/*
 * Answers a phone session with its string call id and SDP text. Both fields start null, and the
 * setters store them without checks.
 */
package com.priverel.websocket.request;

/**
 * Description: 电话会话应答
 */
public class VoipCallAck {
    private String cCallID;
    /*sdp信息*/
    private String cSdp;

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }

    public String getcSdp() {
        return cSdp;
    }

    public void setcSdp(String cSdp) {
        this.cSdp = cSdp;
    }
}
