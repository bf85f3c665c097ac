package com.velverex.app_base.bean.msg;

import com.velverex.app_base.constants.GlobalConstants;

/**
 * Content of an image message ("P"): the uploaded file id, shown through the download endpoint.
 */
public class MsgImgBean {
    private String fileId;

    public MsgImgBean(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return GlobalConstants.FILE_DOWNLOAD + fileId;
    }
}
