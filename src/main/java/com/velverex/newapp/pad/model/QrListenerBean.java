package com.velverex.newapp.pad.model;

/**
 * Scan state of a login QR code: exist is false once the code has expired, success is true once
 * the phone app has confirmed the login, and userId is then the user who confirmed it.
 */
public class QrListenerBean {
    private boolean exist;
    private boolean success;
    private String userId;

    public boolean isExist() {
        return exist;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }
}
