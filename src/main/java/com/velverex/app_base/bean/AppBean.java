/*
 * Holds a panel function's numeric id, int icon value and display name, all set once in the
 * constructor with no setters.
 */
package com.velverex.app_base.bean;

/**
 * One function of the chat keyboard's action panel.
 */
public class AppBean {
    private int id;
    private int icon;
    private String funcName;

    public AppBean(int id, int icon, String funcName) {
        this.id = id;
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
