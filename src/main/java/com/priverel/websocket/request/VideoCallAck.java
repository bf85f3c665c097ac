/*
 * Pairs a string call id with SDP text and a separate group-session id to answer a video session.
 * All three fields start null until set, because none of them has an initializer.
 */
package com.priverel.websocket.request;

/**
 * Description: 发送sdp信息对视讯会话进行应答
 */
public class VideoCallAck {

    private String cCallID;
    //sdp信息
    private String cSdp;
    /**
     * 群会话id
     */
    private String cOnlineCallID;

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

    public String getcOnlineCallID() {
        return cOnlineCallID;
    }

    public void setcOnlineCallID(String cOnlineCallID) {
        this.cOnlineCallID = cOnlineCallID;
    }
}
