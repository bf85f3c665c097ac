package com.calvolia.common.bean;

/** One uploaded file as the file service answers it (Gson). */
public class UploadFileResultBean {
    private String fileId;
    private String fileName;
    private String fileSize;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }
}
