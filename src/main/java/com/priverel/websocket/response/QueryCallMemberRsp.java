/*
 * Holds nCallID and two List<String> fields, lUserNumList and lUserNameList, through plain
 * accessors.
 */
package com.priverel.websocket.response;

import java.util.List;

public class QueryCallMemberRsp {
    private int nCallID;
    private List<String> lUserNumList;
    private List<String> lUserNameList;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }

    public List<String> getlUserNumList() {
        return lUserNumList;
    }

    /**
     * Each list setter stores the reference it is given, so null is accepted. Nothing keeps the
     * two lists the same size or matches their entries by index.
     */
    public void setlUserNumList(List<String> lUserNumList) {
        this.lUserNumList = lUserNumList;
    }

    public List<String> getlUserNameList() {
        return lUserNameList;
    }

    public void setlUserNameList(List<String> lUserNameList) {
        this.lUserNameList = lUserNameList;
    }
}
