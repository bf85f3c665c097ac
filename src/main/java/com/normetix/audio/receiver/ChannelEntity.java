package com.normetix.audio.receiver;

/**
 * A decoder channel and the call bound to it (-1 = free).
 */
public class ChannelEntity {
    private int channelId;
    private int callid;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getCallid() {
        return callid;
    }

    public void setCallid(int callid) {
        this.callid = callid;
    }
}
