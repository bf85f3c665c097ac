package com.velverex.app_base.bean.pad;

/**
 * A login QR code: its content and the id to poll the login state with.
 */
public class QRCodeInfo {
    private String uid;
    private String data;

    public String getUid() {
        return uid;
    }

    public String getData() {
        return data;
    }
}
