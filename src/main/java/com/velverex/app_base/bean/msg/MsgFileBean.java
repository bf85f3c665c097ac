/*
 * Holds a file message's cloud id, name, preformatted size text and md5, all set in the
 * constructor, and builds the download address from the id.
 */
package com.velverex.app_base.bean.msg;

import com.velverex.app_base.constants.GlobalConstants;

/**
 * Content of a file message ("D"): cloud file id, name, formatted size and md5.
 */
public class MsgFileBean {
    private String fileId;
    private String name;
    private String size;
    private String md5;
    private String localPath;

    public MsgFileBean(String fileId, String name, String size, String md5) {
        this.fileId = fileId;
        this.name = name;
        this.size = size;
        this.md5 = md5;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Plain concatenation: a null fileId gives the prefix followed by the text "null", not an
     * error.
     */
    public String getUrl() {
        return GlobalConstants.FILE_DOWNLOAD + fileId;
    }
}
