package com.velverex.app_base.bean;

/**
 * A web app offered on the main screen (/api/blade-app/webapp/getWeb).
 */
public class TabWebBean {
    private String name;
    private String icon;
    private String host;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getHost() {
        return host;
    }
}
