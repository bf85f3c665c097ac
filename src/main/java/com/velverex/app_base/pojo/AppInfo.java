/*
 * Pairs an app's AppUpdateInfo with its AppConfig. The fields keep snake_case names while the
 * accessors use camelCase, and both fields are null until set.
 */
package com.velverex.app_base.pojo;

public class AppInfo {

    private AppUpdateInfo app_info;

    private AppConfig app_configuration;


    public AppUpdateInfo getAppInfo() {
        return app_info;
    }

    public void setAppInfo(AppUpdateInfo appInfo) {
        this.app_info = appInfo;
    }

    public AppConfig getAppConfiguration() {
        return app_configuration;
    }

    public void setAppConfiguration(AppConfig app_configuration) {
        this.app_configuration = app_configuration;
    }
}
