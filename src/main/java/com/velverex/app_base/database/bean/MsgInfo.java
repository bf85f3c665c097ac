/*
 * Room entity for one chat message, also Serializable and a MultiItemEntity so a list adapter can
 * pick each row's layout from getItemType. getItemType first maps the message type string to an
 * index. It then picks one of two view-type codes, depending on whether the sender is someone
 * other than the current user. Notice-style types skip the sender check and share one code.
 */
package com.velverex.app_base.database.bean;

import androidx.room.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velverex.app_base.pojo.UserHelper;

import java.io.Serializable;

/**
 * The row key combines the server msgId and the local localId. Room makes primary-key columns NOT
 * NULL, so localId must be set before the message is inserted.
 */
@Entity(primaryKeys = {"msgId", "localId"})
public class MsgInfo implements MultiItemEntity, Serializable {

    private String cmd;
    private long msgId;   //服务端消息id
    private String mtype; //消息类型
    private String data;
    private boolean fire; //是否阅后即焚
    private String sid;    //发送者id
    private String rid;   //接收者id
    private String time;
    private String type; //聊天类型
    private Long localId; //本地id
    private Integer isRead;  //是否已读
    private String readUsers;//已读用户
    private Long status; //发送状态
    private String updateTime;

    private int voiceTime;

 public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    // Example: a "P" message from another user gives realType 1 with isLeft true, so it returns
    // 0x3ea; the same message from the current user returns 0x7d2. An unmatched mtype such as "X"
    // leaves realType at -1 and falls to the default pair.
    @Override
    public int getItemType() {
        int realType = -1;
        // isLeft is true when the sender id differs from the logged-in user id. sid must be
        // non-null here, and this line runs even for notice types.
        boolean isLeft = !sid.equals(UserHelper.instance().getUserId());
        // Switching on a String throws NullPointerException when mtype is null, so every stored
        // message needs a type.
        switch (mtype) {
            case "T":
                realType = 0;
                break;
            case "P":
                realType = 1;
                break;
            case "V":
                realType = 2;
                break;
            case "S":
                realType = 3;
                break;
            case "L":
                realType = 4;
                break;
            case "D":
                realType = 5;
                break;
            case "Z":
                realType = 6;
                break;
            case "COMMON":
                realType = 7;
                break;
            case "SYSTEM":
            case "RECALL":
            case "GROUP_1":
            case "GROUP_2":
            case "GROUP_3":
            case "GROUP_4":
            case "GROUP_5":
            case "GROUP_6":
                // system, recall and group notices share one item type regardless of sender
                return 0x3333;
        }

        // Each index has its own pair of codes, and they are not in sequence (index 6 uses
        // 0x3f1/0x7d9, index 7 uses 0x3EF/0x7D7). A new type must use a pair that collides with
        // none of these or with 0x3333.
        switch (realType) {
            case 0:
                return isLeft ? 0x3e9 : 0x7d1;
            case 1:
                return isLeft ? 0x3ea : 0x7d2;
            case 2:
                return isLeft ? 0x3eb : 0x7d3;
            case 3:
                return isLeft ? 0x3ec : 0x7d4;
            case 4:
                return isLeft ? 0x3ed : 0x7d5;
            case 5:
                return isLeft ? 0x3ee : 0x7d6;
            case 6:
                return isLeft ? 0x3f1 : 0x7d9;
            case 7:
                return isLeft ? 0x3EF : 0x7D7;
            // Reached only by realType -1, that is, an mtype that neither switch case matched.
            default:
                return isLeft ? 0x3f0 : 0x7d8;
        }
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public String getReadUsers() {
        return readUsers;
    }

    public void setReadUsers(String readUsers) {
        this.readUsers = readUsers;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public boolean isFire() {
        return fire;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }


    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
