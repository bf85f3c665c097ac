/*
 * Names, by string call id, the phone request to cancel or reject. The no-argument constructor
 * leaves the id null.
 */
package com.priverel.websocket.request;

/**
 * Description:取消或拒绝电话申请
 */
public class VoipCallCancel {
    private String cCallID;

    public VoipCallCancel() {
    }

    public VoipCallCancel(String cCallID) {
        this.cCallID = cCallID;
    }

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }
}
