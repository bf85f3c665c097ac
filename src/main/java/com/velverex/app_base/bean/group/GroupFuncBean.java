package com.velverex.app_base.bean.group;

/**
 * An H5 app a chat group can use; isUsing when it is switched on for the group.
 */
public class GroupFuncBean {
    private String id;
    private String appId;
    private String appName;
    private String appIconFileId;
    private boolean isUsing;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconFileId() {
        return appIconFileId;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }
}
