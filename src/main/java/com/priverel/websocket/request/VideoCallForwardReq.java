/*
 * Holds the target of a video call forward: an int called-party type, the called user number, the
 * session id and an int request id. Each field has a plain getter and setter.
 */
package com.priverel.websocket.request;

/**
 * Description:视讯呼叫转移
 */
public class VideoCallForwardReq {
    /*被叫类型*/
    private int nCalledType;
    /*被叫用户号码*/
    private String cCalledUserNum;
    /*会话id*/
    private String cOnlineCallID;
    /*请求id*/
    private int nRequsetID;

    /**
     * Unset strings read as null and unset ints as 0, since no field here has an initializer.
     */
    public String getcOnlineCallID() {
        return cOnlineCallID;
    }

    public void setcOnlineCallID(String cOnlineCallID) {
        this.cOnlineCallID = cOnlineCallID;
    }

    public int getnCalledType() {
        return nCalledType;
    }

    public void setnCalledType(int nCalledType) {
        this.nCalledType = nCalledType;
    }

    public String getcCalledUserNum() {
        return cCalledUserNum;
    }

    public void setcCalledUserNum(String cCalledUserNum) {
        this.cCalledUserNum = cCalledUserNum;
    }

    public int getnRequsetID() {
        return nRequsetID;
    }

    public void setnRequsetID(int nRequsetID) {
        this.nRequsetID = nRequsetID;
    }
}
