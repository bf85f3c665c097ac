/*
 * Holds in-app configuration; the internet-app flag is kept as a String, not a boolean, and is
 * null until set.
 */
package com.velverex.app_base.pojo;

/**
 * @description:应用内配置
 */
public class AppConfig {
    private String isInternetApp;

    /**
     * 是否为互联网应用
     */
    public String getIsInternetApp() {
        return isInternetApp;
    }

    public void setIsInternetApp(String isInternetApp) {
        this.isInternetApp = isInternetApp;
    }
}
