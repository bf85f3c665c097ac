package com.velverex.app_base.pojo;

/**
 * An account that logged in on this device; the password is kept only when remember is on.
 */
public class LoginHistoryInfo {
    private String account;
    private String password;
    private String picture;
    private boolean remember;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isRemember() {
        return remember;
    }
}
