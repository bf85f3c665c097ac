package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class TalkResponseCallbackBean implements NotifyObjectListener {
    /**
     * 0: success; others: error code(poc stConfirm.result value).
     */
    public int reason;
    /**
     * the call id of the talk grant notify
     */
    public int callid;

    /**
     * Only reason 0 means success. callid is kept either way, so a failed request can still be
     * matched to its call.
     */
    public TalkResponseCallbackBean(int reason, int callid) {
        this.reason = reason;
        this.callid = callid;
    }
}
