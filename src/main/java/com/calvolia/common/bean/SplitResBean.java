package com.calvolia.common.bean;

/**
 * The answer to one uploaded slice (Gson): full once the server holds the whole file, which then
 * carries the file fields of an UploadFileResultBean.
 */
public class SplitResBean {
    private boolean full;
    private String fileId;
    private String fileName;
    private String fileSize;
    private String url;

    public boolean isFull() {
        return full;
    }
}
