package com.velverex.app_base.bean;

/**
 * A file of a circle post: path (absolute or a file id) and type ("3" video, else picture).
 */
public class FileListBean {
    private String path;
    private String type;

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
