package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

/**
 此类描述的是挂断通知
 */

public class OnCallReleaseNotifyBean implements NotifyObjectListener {
    /**
     * call id of released call
     */
    //POC 挂断通知
    public int callid;

    /**
     * 0: hang up success
     * others: error code
     */
    public int code;

    /**
     * Only code 0 reports a successful hang-up. callid is kept either way, so a failed release can
     * still be matched to its call.
     */
    public OnCallReleaseNotifyBean(int callid, int code) {
        this.callid = callid;
        this.code = code;
    }
}
