/*
 * Carries the string call id of the video request to cancel or reject. The no-argument constructor
 * leaves it null, while the other constructor sets it at once.
 */
package com.priverel.websocket.request;

/**
 * Description: 取消或拒绝视讯申请的请求
 */
public class VideoCallCancel {
    private String cCallID;

    public VideoCallCancel() {
    }

    public VideoCallCancel(String cCallID) {
        this.cCallID = cCallID;
    }

    public String getcCallID() {
        return cCallID;
    }

    public void setcCallID(String cCallID) {
        this.cCallID = cCallID;
    }
}
