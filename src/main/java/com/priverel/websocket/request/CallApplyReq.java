/*
 * Holds the four values of a call request: a request ID, a call mode, and two lists of numbers,
 * one for individual users and one for groups. It has no logic of its own; the constructor sets
 * every field and the accessors read or replace them one at a time.
 */
package com.priverel.websocket.request;

import java.util.List;

public class CallApplyReq {
    // 请求ID
    private int nRequsetID;
    // 呼叫模式
    private int nCallMode;
    // 呼叫个人用户号码列表
    private List<String> lUserNumList;
    // 组号码列表
    private List<String> lGroupNumList;
    /**
     * Stores both lists as the very objects passed in, with no copy and no null check, so later
     * changes to a caller's list show up in this request and a null list stays null.
     */
    public CallApplyReq(int nRequsetID, int nCallMode, List<String> lUserNumList, List<String> lGroupNumList) {
        this.nRequsetID = nRequsetID;
        this.nCallMode = nCallMode;
        this.lUserNumList = lUserNumList;
        this.lGroupNumList = lGroupNumList;
    }
    public List<String> getlUserNumList() {
        return lUserNumList;
    }
    public void setlUserNumList(List<String> lUserNumList) {
        this.lUserNumList = lUserNumList;
    }
    public List<String> getlGroupNumList() {
        return lGroupNumList;
    }
    public void setlGroupNumList(List<String> lGroupNumList) {
        this.lGroupNumList = lGroupNumList;
    }
    public int getnRequsetID() {
        return nRequsetID;
    }
    public void setnRequsetID(int nRequsetID) {
        this.nRequsetID = nRequsetID;
    }
    public int getnCallMode() {
        return nCallMode;
    }
    public void setnCallMode(int nCallMode) {
        this.nCallMode = nCallMode;
    }
}
