package com.priverel.poc.bean;

import com.priverel.poc.listener.NotifyObjectListener;

public class PocNotifyCallbackBean implements NotifyObjectListener {
    /**
     * notify type (33, 34 are passed on) and the notice id it refers to
     */
    public int type;
    public int noticeId;

    public void setType(int type) {
        this.type = type;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
