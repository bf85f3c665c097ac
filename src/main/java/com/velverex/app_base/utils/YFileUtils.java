package com.velverex.app_base.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.velverex.app_base.R;
import com.velverex.app_base.bean.YFile;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for the file ("云文件") screens: sizes, icons, folder listing and single selection.
 */
public class YFileUtils {

    /**
     * 1023 gives "1023B", 1536 gives "1.50KB", 5242880 gives "5.00MB".
     */
    public static String getFileSizeString(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Icon for a suffix with its dot (".png"): pictures, videos, anything else.
     */
    public static int getIconFromFileType(String suffix) {
        String s = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
        if (Arrays.asList(".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp").contains(s)) {
            return R.drawable.ic_chat_pic;
        } else if (Arrays.asList(".mp4", ".3gp", ".avi", ".mov", ".mkv").contains(s)) {
            return R.drawable.ic_chat_short;
        }
        return R.drawable.ic_chat_file;
    }

    /**
     * Leaves only the item at position checked as it was and unchecks every other one; -1 unchecks all.
     * The caller's selection event then toggles the item itself.
     */
    public static void freshCheckList(List<YFile> list, int position) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (i != position) {
                list.get(i).setCheck(false);
            }
        }
    }

    /**
     * Lists a folder, folders first. A folder entry has the suffix "dir" and keeps the listed folder as its
     * localPath (its own path is localPath + "/" + name); a file entry keeps its full path.
     */
    public static List<YFile> getFileFromPath(String path) {
        List<YFile> dirs = new ArrayList<>();
        List<YFile> files = new ArrayList<>();
        File[] children = new File(path).listFiles();
        if (children == null) return dirs;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        for (File child : children) {
            if (child.isHidden()) continue;
            YFile yFile = new YFile();
            yFile.setName(child.getName());
            yFile.setUpdateTime(format.format(new Date(child.lastModified())));
            if (child.isDirectory()) {
                yFile.setType("0");
                yFile.setLocalPath(path);
                yFile.setSuffix("dir");
                dirs.add(yFile);
            } else {
                int dot = child.getName().lastIndexOf('.');
                yFile.setType("1");
                yFile.setLocalPath(child.getAbsolutePath());
                yFile.setFileSize(child.length());
                yFile.setSuffix(dot >= 0 ? child.getName().substring(dot) : "");
                files.add(yFile);
            }
        }
        dirs.addAll(files);
        return dirs;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        File file = UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
