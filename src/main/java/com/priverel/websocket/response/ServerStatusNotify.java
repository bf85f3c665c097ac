/*
 * Holds cServiceName and nServiceStatus with plain accessors, alongside the constants STATUS_OFF
 * (0) and STATUS_ON (1).
 */
package com.priverel.websocket.response;

public class ServerStatusNotify {
    private String cServiceName;
    private int nServiceStatus;

    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;

    public String getcServiceName() {
        return cServiceName;
    }

    public void setcServiceName(String cServiceName) {
        this.cServiceName = cServiceName;
    }

    public int getnServiceStatus() {
        return nServiceStatus;
    }

    /**
     * The setter accepts any int, not only the two constants; an unset nServiceStatus reads 0,
     * which equals STATUS_OFF.
     */
    public void setnServiceStatus(int nServiceStatus) {
        this.nServiceStatus = nServiceStatus;
    }
}
