/*
 * Event payload that identifies a chat by type and alarm, or marks a message as an app message. It
 * is parcelable, and the nullable appMsg flag is written as one byte. Equality treats any two
 * app-message events as equal. Otherwise, two events are equal when their type and alarm strings
 * match, with two nulls counting as a match. So an event built with false and one built with true
 * both have null type and alarm, and they compare equal.
 */
package com.velverex.newapp.pad.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PadChatEvent implements Parcelable {
    /**
     * appMsg区分是否为app消息
     */
    private String type;
    private String alarm;
    /**
     * Null when the type/alarm constructor is used, and isAppMsg reads null as false.
     */
    private Boolean appMsg;

    public PadChatEvent(String type, String alarm) {
        this.type = type;
        this.alarm = alarm;
    }

    public PadChatEvent(boolean appMsg) {
        this.appMsg = appMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public boolean isAppMsg() {
        return appMsg != null && appMsg;
    }

    public void setAppMsg(boolean appMsg) {
        this.appMsg = appMsg;
    }

    protected PadChatEvent(Parcel in) {
        type = in.readString();
        alarm = in.readString();
        // The read order must match writeToParcel: type, then alarm, then the flag byte, where 0
        // means null, 1 means true and 2 means false.
        byte tmpAppMsg = in.readByte();
        appMsg = tmpAppMsg == 0 ? null : tmpAppMsg == 1;
    }

    public static final Creator<PadChatEvent> CREATOR = new Creator<PadChatEvent>() {
        @Override
        public PadChatEvent createFromParcel(Parcel in) {
            return new PadChatEvent(in);
        }

        @Override
        public PadChatEvent[] newArray(int size) {
            return new PadChatEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(alarm);
        dest.writeByte((byte) (appMsg == null ? 0 : appMsg ? 1 : 2));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PadChatEvent that = (PadChatEvent) obj;
        // Two app-message events are equal whatever their type and alarm.
        if (that.isAppMsg() && isAppMsg()) {
            return true;
        }
        return TextUtils.equals(that.getType(), getType())
                && TextUtils.equals(that.getAlarm(), getAlarm());
    }
}
