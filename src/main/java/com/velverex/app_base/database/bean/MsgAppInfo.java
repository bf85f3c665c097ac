/*
 * Holds one app notification row and tells the multi-item list adapter which layout to use.
 * getItemType picks one of three view types from the button status and file fields. fileBean is
 * not a column: Room ignores it and the class has no setter for it, so objects loaded from the
 * table have a null fileBean and only file holds the attachment text.
 */
package com.velverex.app_base.database.bean;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velverex.app_base.bean.FileBean;

/**
 * An app (system) message shown in the notice list. fileBean arrives in the message JSON and is
 * stored as JSON text in file.
 */
@Entity(tableName = "msg_app_info")
public class MsgAppInfo implements MultiItemEntity {
    /**
     * View type values returned by getItemType; each needs a matching layout in the adapter.
     */
    public static final int BASE = 1;
    public static final int BUTTON = 2;
    public static final int IMG = 3;

    @PrimaryKey
    private long msgId;
    private String title;
    private String text;
    private String time;
    private String source;   //来源
    private String address;  //地点
    private String file;
    @Ignore
    private FileBean fileBean;
    private String openCmd;  //点击时执行的指令
    private String ringtone; //通知铃声序号
    /**
     * Null, not 0, marks a message without buttons; getItemType only checks for null, so a status
     * of 0 still yields BUTTON.
     */
    private Integer buttonOkStatus;     //同意，1 已处理；没有按钮的消息为 null
    private Integer buttonCancelStatus; //拒绝，1 已处理

    /**
     * Messages with accept/refuse buttons, then messages carrying a file (picture), then plain ones.
     * A message without file stores the text "null" (JSON of a null FileBean).
     */
    @Override
    public int getItemType() {
        // The button check comes first, so a message with buttons and a file shows as BUTTON, not
        // IMG.
        if (buttonOkStatus != null || buttonCancelStatus != null) {
            return BUTTON;
        }
        // Example: file null, "" or "null" gives BASE; any other text, such as a JSON object,
        // gives IMG.
        return TextUtils.isEmpty(file) || "null".equals(file) ? BASE : IMG;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public FileBean getFileBean() {
        return fileBean;
    }

    public String getOpenCmd() {
        return openCmd;
    }

    public void setOpenCmd(String openCmd) {
        this.openCmd = openCmd;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public Integer getButtonOkStatus() {
        return buttonOkStatus;
    }

    public void setButtonOkStatus(Integer buttonOkStatus) {
        this.buttonOkStatus = buttonOkStatus;
    }

    public Integer getButtonCancelStatus() {
        return buttonCancelStatus;
    }

    public void setButtonCancelStatus(Integer buttonCancelStatus) {
        this.buttonCancelStatus = buttonCancelStatus;
    }
}
