/*
 * Decides whether a list of files needs slicing and cuts each file into 2 MiB slices numbered from
 * 1, each slice tagged with its file's slice count, its file's name and a time shared by that
 * file's slices.
 */
package com.calvolia.common.utils;

import com.calvolia.common.bean.SplitFileBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Large files go up in slices (HttpClient: /v2/uploadSlice).
 */
public class FileUploadSplitUtil {
    /** Files above this size are sent in slices. */
    private static final long LIMIT = 10L * 1024 * 1024;
    private static final int PART_SIZE = 2 * 1024 * 1024;

    /**
     * A missing file has length 0 and never counts as over the limit; an empty list gives false.
     */
    public static boolean fileOverLimit(List<String> pathList) {
        for (String path : pathList) {
            if (new File(path).length() > LIMIT) return true;
        }
        return false;
    }

    /** Every file's slices, file after file; a slice's time is its file's upload time. */
    public ArrayList<SplitFileBean> getSpiltFiles(List<String> pathList) {
        ArrayList<SplitFileBean> parts = new ArrayList<>();
        for (String path : pathList) {
            File file = new File(path);
            // Ceiling division with a floor of 1: a 5 MiB file gives 3 slices of 2, 2 and 1 MiB,
            // and an empty file gives one empty slice.
            int count = (int) Math.max(1, (file.length() + PART_SIZE - 1) / PART_SIZE);
            long time = System.currentTimeMillis();
            try (InputStream in = new FileInputStream(file)) {
                for (int i = 1; i <= count; i++) {
                    byte[] data = new byte[(int) Math.min(PART_SIZE, file.length() - (long) (i - 1) * PART_SIZE)];
                    int off = 0;
                    // read can return fewer bytes than asked for, so it loops until the slice is
                    // full; if the file ends early, the rest of the slice stays zero.
                    while (off < data.length) {
                        int n = in.read(data, off, data.length - off);
                        if (n < 0) break;
                        off += n;
                    }
                    parts.add(new SplitFileBean(count, i, time, file.getName(), data));
                }
            } catch (IOException e) {
                LogUtils.e("split " + path + ": " + e.getMessage());
                // Any read failure ends the whole call with an unchecked exception, and slices
                // already cut from earlier files are not returned.
                throw new IllegalStateException("split " + path + " failed", e);
            }
        }
        return parts;
    }
}
