/*
 * Holds nOperationType, nNoticeID and cNotifyMsg with plain accessors; getCode returns the fixed
 * value 306 whatever the fields hold.
 */
package com.priverel.websocket.response;

public class ServerMsgNotify {
    public int getCode(){
        return 306;
    }

    private int nOperationType;
    /**
     * nNoticeID is a long, unlike the int IDs elsewhere in this package, so values beyond the int
     * range fit.
     */
    private long nNoticeID;
    private String cNotifyMsg;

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
