package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class TalkNotifyCallbackBean implements NotifyObjectListener {
    /**
     * the call id of the talk grant notify
     */
    public int callid;
    /**
     * 1: talk notify type require; 2: talk notify type release
     */
    public int type;

    /**
     * 1: different user request talk at the same time; 2: queue full; 3: other
     */
    public int reason;

    /**
     * callid comes first and reason last, the opposite of the other talk callback beans.
     */
    public TalkNotifyCallbackBean(int callid, int type, int reason) {
        this.callid = callid;
        this.type = type;
        this.reason = reason;
    }
}
