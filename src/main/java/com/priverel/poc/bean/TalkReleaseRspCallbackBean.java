package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class TalkReleaseRspCallbackBean implements NotifyObjectListener {
    /**
     * 1: different user request talk at the same time; 2: queue full; 3: other
     */
    public int reason;
    /**
     * the call id of the talk grant notify
     */
    public int callid;

    /**
     * reason comes before callid. Both are ints, so swapped arguments compile silently.
     */
    public TalkReleaseRspCallbackBean(int reason, int callid) {
        this.reason = reason;
        this.callid = callid;
    }
}
