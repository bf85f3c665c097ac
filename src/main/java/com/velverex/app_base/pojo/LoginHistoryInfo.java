package com.velverex.app_base.pojo;

/**
 * An account that logged in on this device; the password is kept only when remember is on. The list
 * (newest first) is stored as JSON under "login_history" (see VUtils.getLoginHistory).
 */
public class LoginHistoryInfo {
    private String account;
    private String password;
    private String picture;
    private boolean remember;

    public LoginHistoryInfo(String account, String password, String picture, boolean remember) {
        this.account = account;
        this.password = remember ? password : "";
        this.picture = picture;
        this.remember = remember;
    }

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
