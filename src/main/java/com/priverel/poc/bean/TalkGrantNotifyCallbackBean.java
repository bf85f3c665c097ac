package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class TalkGrantNotifyCallbackBean implements NotifyObjectListener {
    /**
     * the code of Poc_Cell_TalkGrantNotify's return value
     */
    public int reason;
    /**
     * the talk grant user number
     */
    public String userNum;
    /**
     * the talk grant user name
     */
    public String userName;
    /**
     * the call id of the talk grant notify
     */
    public int callid;

    /**
     * reason comes first and callid last. TalkNotifyCallbackBean takes callid first, and since
     * both are ints a swap compiles.
     */
    public TalkGrantNotifyCallbackBean(int reason, String userNum, String userName, int callid) {
        this.reason = reason;
        this.userNum = userNum;
        this.userName = userName;
        this.callid = callid;
    }
}
