package com.velverex.app_base.bean.command;

/**
 * Target of a "W2APP" command: the H5 app to open and the parameters for its page.
 */
public class W2AppBean {
    private String appId;
    private String params;

    public String getAppId() {
        return appId;
    }

    public String getParams() {
        return params;
    }
}
