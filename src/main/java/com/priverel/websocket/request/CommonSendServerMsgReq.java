/*
 * Wraps a notice with an operation type, a notice ID and the notice text. The ID is a long rather
 * than an int, so values above 2147483647 fit; the constructor and accessors store everything as
 * given, including a null or empty message.
 */
package com.priverel.websocket.request;

public class CommonSendServerMsgReq {
    // 操作类型
    private int nOperationType;
    // 提示ID
    private long nNoticeID;
    // 提示内容
    private String cNotifyMsg;
    public CommonSendServerMsgReq(int nOperationType, long nNoticeID, String cNotifyMsg) {
        this.nOperationType = nOperationType;
        this.nNoticeID = nNoticeID;
        this.cNotifyMsg = cNotifyMsg;
    }
    public int getnOperationType() {
        return nOperationType;
    }
    public void setnOperationType(int nOperationType) {
        this.nOperationType = nOperationType;
    }
    public long getnNoticeID() {
        return nNoticeID;
    }
    public void setnNoticeID(long nNoticeID) {
        this.nNoticeID = nNoticeID;
    }
    public String getcNotifyMsg() {
        return cNotifyMsg;
    }
    public void setcNotifyMsg(String cNotifyMsg) {
        this.cNotifyMsg = cNotifyMsg;
    }
}
