/*
 * Holds a single int, nCallID, which reads 0 until its setter is called.
 */
package com.priverel.websocket.response;

public class CallBreakNotify {
    private int nCallID;

    public int getnCallID() {
        return nCallID;
    }

    public void setnCallID(int nCallID) {
        this.nCallID = nCallID;
    }
}
