/*
 * Builds a file message from JSON text in parseFileMsgData, which reads five keys into a new bean
 * through its setters; the rest are plain accessors. Fields start as empty strings and zero, but a
 * parsed bean has every field replaced by the JSON values.
 */
package com.velverex.app_base.bean;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FileMsgBean {
    private String fileName = "";
    private String fileSize = "";
    private String fileHttpPath = "";
    private String fileLocalPath = "";
    private long fileBytes = 0;

    /**
     * Returns null when the text fails both parse attempts, or when any of filename, filesize,
     * fileurl, filelocalpath or filebytes is absent or of an unusable type, because each getter
     * throws JSONException and the bean is only created after all five reads succeed.
     */
    public static FileMsgBean parseFileMsgData(String jsonData) {
        FileMsgBean fileMsgBean = null;
        try {
            // If the text does not parse as it is, JSON escape sequences are undone and it is
            // parsed again, so a payload that arrives escaped as a JSON string still parses.
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonData);
            } catch (JSONException rawException) {
                // For example, text holding {\"filename\":\"a\"} becomes {"filename":"a"} before
                // the second attempt; a failure here goes to the outer catch.
                jsonObject = new JSONObject(StringEscapeUtils.unescapeJson(jsonData));
            }
            String fname = jsonObject.getString("filename");
            String fSize = jsonObject.getString("filesize");
            String fHttpPath = jsonObject.getString("fileurl");
            String fLocalpath = jsonObject.getString("filelocalpath");
            long filebytes = jsonObject.getLong("filebytes");

            fileMsgBean = new FileMsgBean();
            fileMsgBean.setFileName(fname);
            fileMsgBean.setFileSize(fSize);
            fileMsgBean.setFileHttpPath(fHttpPath);

            fileMsgBean.setFileLocalPath(fLocalpath);
            fileMsgBean.setFileBytes(filebytes);

        } catch (JSONException e) {
            // The error is only printed; the caller sees null.
            e.printStackTrace();
        }
        return fileMsgBean;
    }

    /**
     * fileBytes is left out of this text.
     */
    @Override
    public String toString() {
        return "FileMsgBean{" +
                "fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileHttpPath='" + fileHttpPath + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                '}';
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileHttpPath() {
        return fileHttpPath;
    }

    public void setFileHttpPath(String fileHttpPath) {
        this.fileHttpPath = fileHttpPath;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }


    public long getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(long fileBytes) {
        this.fileBytes = fileBytes;
    }
}
