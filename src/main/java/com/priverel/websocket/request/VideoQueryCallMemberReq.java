/*
 * Carries the string group-session id whose members are queried. It is null until set, unlike the
 * int id that QueryCallMemberReq uses.
 */
package com.priverel.websocket.request;

/**
 * Description: 视讯会话成员查询
 */
public class VideoQueryCallMemberReq {
    private String cOnlineCallID;

    public String getcOnlineCallID() {
        return cOnlineCallID;
    }

    public void setcOnlineCallID(String cOnlineCallID) {
        this.cOnlineCallID = cOnlineCallID;
    }
}
