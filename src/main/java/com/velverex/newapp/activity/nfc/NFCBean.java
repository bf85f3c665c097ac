/*
 * Serializable holder for one NFC read, keeping the TNF value, text, tag id and time as strings,
 * with plain getters and setters and no checks on any value.
 */
package com.velverex.newapp.activity.nfc;

import java.io.Serializable;

public class NFCBean implements Serializable {
    String TNF;
    String text;
    String tagId;
    String time;

    public String getTNF() {
        return TNF;
    }

    public void setTNF(String TNF) {
        this.TNF = TNF;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
