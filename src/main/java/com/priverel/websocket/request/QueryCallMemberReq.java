/*
 * Holds the single integer call id for a call-member query. If it is never set, it stays 0, the
 * int default.
 */
package com.priverel.websocket.request;

/**
 * Description:查询会话成员
 */
public class QueryCallMemberReq {
    private int nCallID;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }
}
