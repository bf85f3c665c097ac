/*
 * Holds nOperationType and a String array, lUserNumList, through plain accessors.
 */
package com.priverel.websocket.response;

public class CommonCallDcRsp {
    private int nOperationType;
    private String[] lUserNumList;

    public int getnOperationType() {
        return nOperationType;
    }

    public void setnOperationType(int nOperationType) {
        this.nOperationType = nOperationType;
    }

    public String[] getlUserNumList() {
        return lUserNumList;
    }

    /**
     * The array reference is stored as given, so null is accepted and later writes to the caller's
     * array are seen through getlUserNumList.
     */
    public void setlUserNumList(String[] lUserNumList) {
        this.lUserNumList = lUserNumList;
    }
}
