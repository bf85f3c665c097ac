/*
 * Holds a voice message's file id and its length as an int. Both are set by the constructor and
 * can be changed through the setters.
 */
package com.velverex.app_base.bean.msg;

public class MsgVoiceBean {

    private String fileId;

    private int voiceTime;

    public MsgVoiceBean(String fileId, int voiceTime) {
        this.fileId = fileId;
        this.voiceTime = voiceTime;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
