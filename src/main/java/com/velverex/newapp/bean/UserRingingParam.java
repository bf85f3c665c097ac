package com.velverex.newapp.bean;

import java.util.HashMap;
import java.util.List;

/**
 * Body of /api/blade-app/gcsUserVoice/updateUserVoice: the user and one {type, sound} entry per
 * ringtone ("chat", "apply").
 */
public class UserRingingParam {
    private String userId;
    private List<HashMap<String, String>> sounds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<HashMap<String, String>> getSounds() {
        return sounds;
    }

    public void setSounds(List<HashMap<String, String>> sounds) {
        this.sounds = sounds;
    }
}
