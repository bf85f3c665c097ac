/*
 * Holds a chat video's file id, name and size. It builds the preview and download addresses by
 * appending the file id to prefixes from GlobalConstants.
 */
package com.velverex.app_base.bean.msg;

import com.velverex.app_base.constants.GlobalConstants;

public class MsgVideoBean {
    private String fileId;
    private String fileName;
    private String fileSize;
    private String previewUrl;

    public MsgVideoBean(String fileId, String fileName, String fileSize) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    /**
     * Built again on each call, for example fileId "42" gives VIDEO_PREVIEW followed by "42".
     */
    public String getPreviewUrl() {
        return GlobalConstants.VIDEO_PREVIEW + fileId;
    }

    public String getDownloadUrl() {
        return GlobalConstants.FILE_DOWNLOAD + fileId;
    }

}
