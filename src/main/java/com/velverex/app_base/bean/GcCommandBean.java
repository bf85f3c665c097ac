package com.velverex.app_base.bean;

/**
 * A command (QR code, NFC tag, app message, H5): commandType says what to do with commandUrl.
 */
public class GcCommandBean {
    private String commandType;
    private String commandUrl;

    public GcCommandBean(String commandType, String commandUrl) {
        this.commandType = commandType;
        this.commandUrl = commandUrl;
    }

    public String getCommandType() {
        return commandType;
    }

    public String getCommandUrl() {
        return commandUrl;
    }
}
