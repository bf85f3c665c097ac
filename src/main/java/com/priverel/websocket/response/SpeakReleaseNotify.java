/*
 * Holds nCallID, nForceRelease and cCallingUserNum with plain accessors; getCode returns the fixed
 * value 202 whatever the fields hold.
 */
package com.priverel.websocket.response;

public class SpeakReleaseNotify {
    public int getCode(){
        return 202;
    }

    private int nCallID;
    /**
     * nForceRelease is an int rather than a boolean, so the setter accepts any int value, not just
     * two states.
     */
    private int nForceRelease;
    private String cCallingUserNum;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnForceRelease() {
        return nForceRelease;
    }

    public void setnForceRelease(int nForceRelease) {
        this.nForceRelease = nForceRelease;
    }

    public String getcCallingUserNum() {
        return cCallingUserNum;
    }

    public void setcCallingUserNum(String cCallingUserNum) {
        this.cCallingUserNum = cCallingUserNum;
    }
}
