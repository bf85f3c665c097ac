/*
 * Holds a group number with a call mode and a host user type, all set by the constructor and
 * readable or replaceable through the accessors. None of the int codes are checked, so any value,
 * 0 included, passes through as given.
 */
package com.priverel.websocket.request;

public class MonitorGroupReq {
    // 组号码
    private String cGroupNumber;
    // 呼叫模式
    private int nCallMode;
    // 调度用户类型
    private int nGroupHostType;

    public MonitorGroupReq(String cGroupNumber, int nCallMode, int nGroupHostType) {
        this.cGroupNumber = cGroupNumber;
        this.nCallMode = nCallMode;
        this.nGroupHostType = nGroupHostType;
    }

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
}
