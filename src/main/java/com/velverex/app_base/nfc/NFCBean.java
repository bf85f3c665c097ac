/*
 * Serializable holder for one NFC read: the TNF, the data text, the tag id and the time it was
 * recorded, all kept as Strings. The fields are package-private, so code in the same package can
 * bypass the setters, and any unset field reads back as null.
 */
package com.velverex.app_base.nfc;

import java.io.Serializable;

public class NFCBean implements Serializable {

    /**
     * TNF
     */
    String TNF;

    /**
     * 数据
     */
    String text;

    /**
     * tag ID
     */
    String tagId;

    /**
     * 记录的时间
     */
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
