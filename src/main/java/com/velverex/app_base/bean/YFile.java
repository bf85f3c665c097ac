/*
 * Holds one file or folder entry from the cloud list or from local storage; yFileId, tableId,
 * fileMd5 and downloadUrl are read-only, while name, type, suffix, size, update time, local path
 * and the check mark can be set.
 */
package com.velverex.app_base.bean;

/**
 * A cloud ("云文件") or local file entry. type "0" is a folder, "1" a file; suffix keeps its dot (".pdf").
 */
public class YFile {
    private String yFileId;
    private long tableId;
    private String name;
    private String type;
    private String suffix;
    private long fileSize;
    private String fileMd5;
    private String downloadUrl;
    private String updateTime;
    /**
     * localPath is kept apart from downloadUrl, so an entry can have a remote address, a local
     * copy, or both.
     */
    private String localPath;
    /**
     * Selection state for the list, starting false.
     */
    private boolean check;

    public String getyFileId() {
        return yFileId;
    }

    public long getTableId() {
        return tableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
