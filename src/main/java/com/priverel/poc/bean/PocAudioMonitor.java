/*
 * Mutable pair of a call id and a calling user id, with no constructor, so both read 0 until their
 * setters run.
 */
package com.priverel.poc.bean;

public class PocAudioMonitor {
    //通话id
    private int callId;
 //主呼id
    private int callingUserId;

    public int getCallingUserId() {
        return callingUserId;
    }

    public void setCallingUserId(int callingUserId) {
        this.callingUserId = callingUserId;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }
}
