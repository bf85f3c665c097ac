/*
 * Carries a type and account from the constructor; the constructor leaves result null.
 */
package com.velverex.app_base.bean;

public class AppFaceParam {
    public String type;
    public String account;
    public String result;

    public AppFaceParam(String type, String account) {
        this.type = type;
        this.account = account;
    }
}
