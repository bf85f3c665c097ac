/*
 * Holds nReasonCode and cToken with plain accessors, plus getCode, which returns the fixed value
 * 206 regardless of either field.
 */
package com.priverel.websocket.response;

public class KickOffNotify {
    public int getCode(){
        return 206;
    }

    private int nReasonCode;
    private String cToken;

    public int getnReasonCode() {
        return nReasonCode;
    }

    public void setnReasonCode(int nReasonCode) {
        this.nReasonCode = nReasonCode;
    }

    public String getcToken() {
        return cToken;
    }

    public void setcToken(String cToken) {
        this.cToken = cToken;
    }
}
