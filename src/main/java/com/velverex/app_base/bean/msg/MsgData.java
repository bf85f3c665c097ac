/*
 * Mutable carrier of one message: every field has a getter and a setter, the two ids are boxed
 * Longs that may be null, isRead starts at 0, and toString prints most fields for logs.
 */
package com.velverex.app_base.bean.msg;

import java.util.List;

/**
 * One message as the message server sends and receives it (socket payload and REST body).
 * cmd: "100" chat, "200" app message, "300" pass-through.
 */
public class MsgData {
    /**
     * Boxed, so an unset id stays null rather than 0; unboxing null into a long throws
     * NullPointerException.
     */
    private Long msgId;
    /**
     * localId is kept apart from msgId, so a message can carry one, both or neither.
     */
    private Long localId;
    private String cmd;
    private String chatType;
    private String fromId;
    private String toId;
    private String msgType;
    private String content;
    private boolean fireMsg;
    private String createTime;
    private String updateTime;
    /**
     * Defaults to 0 on construction, but setIsRead accepts null, after which unboxing fails the
     * same way.
     */
    private Integer isRead = 0;
    /**
     * No default list: readUser is null until it is set.
     */
    private List<String> readUser;
    /**
     * extras is plain text; any structure inside it is left to the caller.
     */
    private String extras;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFireMsg() {
        return fireMsg;
    }

    public void setFireMsg(boolean fireMsg) {
        this.fireMsg = fireMsg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public List<String> getReadUser() {
        return readUser;
    }

    public void setReadUser(List<String> readUser) {
        this.readUser = readUser;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        // Leaves out updateTime, readUser and extras, and prints content in full, so a long
        // message gives a long log line.
        return "MsgData{msgId=" + msgId + ", localId=" + localId + ", cmd='" + cmd + "', chatType='" + chatType
                + "', fromId='" + fromId + "', toId='" + toId + "', msgType='" + msgType + "', content='" + content
                + "', fireMsg=" + fireMsg + ", createTime='" + createTime + "', isRead=" + isRead + '}';
    }
}
