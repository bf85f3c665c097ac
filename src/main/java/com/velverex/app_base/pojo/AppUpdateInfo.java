/*
 * Carries the server's update offer, read-only to callers. No setter or constructor assigns the
 * fields, so they keep their defaults (null, 0) unless filled by reflection. versionCode is text
 * and needs parsing before any numeric comparison.
 */
package com.velverex.app_base.pojo;

/**
 * The newest app version offered by the server.
 */
public class AppUpdateInfo {
    private String versionCode;
    private String versionName;
    private String downloadUrl;
    private String appDescribe;
    private long fileSize;
    private String uploadTime;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppDescribe() {
        return appDescribe;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
