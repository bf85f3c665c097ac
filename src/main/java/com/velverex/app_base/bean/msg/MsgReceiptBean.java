/*
 * Serializable holder for three message identifiers, msgid, qid and localId, with plain getters
 * and setters and no checks on the values.
 */
package com.velverex.app_base.bean.msg;

import java.io.Serializable;

public class MsgReceiptBean implements Serializable {

    private String msgid;
    private String qid;
    private String localId;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }


    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
