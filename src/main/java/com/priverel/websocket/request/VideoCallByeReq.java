/*
 * Holds only the string call id of the video session to end. It stays null until the setter runs.
 */
package com.priverel.websocket.request;

/**
 * Description:结束视讯会话
 */
public class VideoCallByeReq {
    private String cCallID;

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }
}
