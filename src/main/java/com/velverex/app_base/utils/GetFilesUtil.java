package com.velverex.app_base.utils;

import java.io.File;

/**
 * File helpers for the local file lists.
 */
public class GetFilesUtil {
    private static final GetFilesUtil INSTANCE = new GetFilesUtil();

    public static GetFilesUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Size in bytes of a file, or of everything inside a folder.
     */
    public long getFileSize(String path) {
        return sizeOf(new File(path));
    }

    private long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
