/*
 * A plain holder that carries one decoded or captured PCM frame, together with its call and talker
 * ids.
 */
package com.normetix.audio.receiver;

/**
 * One PCM frame (size samples of realData) of a call and talker.
 */
public class AudioEntity {
    /**
     * The number of samples in realData that count as the frame.
     */
    private int size;
    private int subId;
    private short[] realData;
    private int callID;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public short[] getRealData() {
        return realData;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array change this frame.
     */
    public void setRealData(short[] realData) {
        this.realData = realData;
    }

    public int getCallID() {
        return callID;
    }

    public void setCallID(int callID) {
        this.callID = callID;
    }
}
