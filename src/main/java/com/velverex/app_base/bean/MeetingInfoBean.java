package com.velverex.app_base.bean;

/**
 * A video meeting: number and password to call, name and id used for the meeting login.
 */
public class MeetingInfoBean {
    private String id;
    private String name;
    private String meetingNo;
    private String meetingPassword;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
