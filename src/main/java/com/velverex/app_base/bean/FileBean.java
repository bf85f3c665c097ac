package com.velverex.app_base.bean;

/**
 * The file attached to an app message.
 */
public class FileBean {
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
