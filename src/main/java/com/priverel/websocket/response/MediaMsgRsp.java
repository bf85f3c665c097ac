/*
 * Holds nRetCode and cMsgIndex. cMsgIndex is a String rather than an int, so it reads null until
 * set and accepts any text.
 */
package com.priverel.websocket.response;

public class MediaMsgRsp {
    private int nRetCode;
    private String cMsgIndex;

    public String getcMsgIndex() {
        return cMsgIndex;
    }

    public void setcMsgIndex(String cMsgIndex) {
        this.cMsgIndex = cMsgIndex;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
