/*
 * Holds five values (nCallID, cGroupNumber, nCallMode, nGroupHostType and nRetCode), each with a
 * plain getter and setter that store without checks.
 */
package com.priverel.websocket.response;

public class MonitorGroupRsp {
    private int nCallID;
    /**
     * cGroupNumber is a String while nCallID is an int, so the group is named by text and reads
     * null until set, whereas the int fields read 0.
     */
    private String cGroupNumber;
    private int nCallMode;
    private int nGroupHostType;
    private int nRetCode;

    public String getcGroupNumber() {
        return cGroupNumber;
    }

    public void setcGroupNumber(String cGroupNumber) {
        this.cGroupNumber = cGroupNumber;
    }

    public int getnCallMode() {
        return nCallMode;
    }

    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }

    public int getnGroupHostType() {
        return nGroupHostType;
    }

    public void setnGroupHostType(int nGroupHostType) {
        this.nGroupHostType = nGroupHostType;
    }

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public int getnRetCode() {
        return nRetCode;
    }

    public void setnRetCode(int nRetCode) {
        this.nRetCode = nRetCode;
    }
}
