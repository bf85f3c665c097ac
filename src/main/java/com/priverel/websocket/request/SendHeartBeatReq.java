/*
 * Holds one heartbeat report as two string fields (signal and network type) and two int fields
 * (battery and net speed). Each field is read and written only through its own getter and setter,
 * with no checks between them.
 */
package com.priverel.websocket.request;

/**
 * Description: websocket心跳上报
 */
public class SendHeartBeatReq {
    /*信号强度*/
    private String cSignalIntensity;
    /*网络类型*/
    private String cNetworkType;
    /*电量*/
    private int nBattery;
    /*网速*/
    private int nNetflow;

    public String getcSignalIntensity() {
        return cSignalIntensity;
    }

    public void setcSignalIntensity(String cSignalIntensity) {
        this.cSignalIntensity = cSignalIntensity;
    }

    public String getcNetworkType() {
        return cNetworkType;
    }

    public void setcNetworkType(String cNetworkType) {
        this.cNetworkType = cNetworkType;
    }

    /**
     * No range check is done here, so any int is stored as given. An unset battery reads as 0.
     */
    public int getnBattery() {
        return nBattery;
    }

    public void setnBattery(int nBattery) {
        this.nBattery = nBattery;
    }

    public int getnNetflow() {
        return nNetflow;
    }

    public void setnNetflow(int nNetflow) {
        this.nNetflow = nNetflow;
    }
}
