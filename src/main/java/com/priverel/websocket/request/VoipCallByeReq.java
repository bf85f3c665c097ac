/*
 * Holds only the string call id of the phone session to end. It is null until set.
 */
package com.priverel.websocket.request;

/**
 * Description: 电话会话结束
 */
public class VoipCallByeReq {
    private String cCallID;

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }
}
