package com.velverex.newapp.bean;

/**
 * Data of /api/blade-app/gcsUserVoice/getUserVoice: the stored chat and app ("apply") ringtones as
 * resource ids in decimal text, null when not set.
 */
public class UserRingingResult {
    private String chat;
    private String apply;

    public String getChat() {
        return chat;
    }

    public String getApply() {
        return apply;
    }
}
