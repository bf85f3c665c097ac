/*
 * Holds one entry of the chat list as a Room row. The only constructor takes every field, and the
 * row mapper in ConversationInfoDao_Impl calls it with the columns in declaration order, so adding
 * a field means changing the constructor, the mapper and the insert column list together. id,
 * groupType, draft and photo have getters but no setters; changing them means building a new
 * object, or for draft, calling updateDraftByChatId. Flags are kept as strings, and the DAO
 * filters on their exact text.
 */
package com.velverex.app_base.database.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of the chat list, one per chatId (a user id for "S" chats, a group id for "G" chats).
 */
@Entity(tableName = "conversation", indices = {@Index(value = "chatId", unique = true)})
public class Conversation {

    @PrimaryKey(autoGenerate = true)
    private Long id;
    // Every lookup and column update in ConversationInfoDao_Impl filters on chatId, not id; the
    // unique index makes a second insert for the same chatId replace the stored row, unread count
    // and draft included.
    private String chatId;
    private String cmd;
    private String sendId;      //最后一条消息的发送者
    private String head_pic;
    private String name;
    // Stored in an integer column; the row mapper turns it back into a boolean.
    private boolean fire;       //阅后即焚
    private String groupType;   //群类型，单聊为"0"
    // querySList selects rows whose value is exactly "S".
    private String type;        //聊天类型 S/G
    private String msg_type;
    private String at;          //@我 提示
    private String message;     //最后一条消息预览
    // The visible list sorts on this column as text, descending, so newer entries come first only
    // if the format compares correctly as a string.
    private String time;
    private String draft;       //草稿
    // Summed by queryMaxUnreadCount over visible rows; updateUnreadByChatId writes it from a
    // String argument.
    private int unread;
    private String photo;       //头像样式，见 ChatListAdapter
    private String disturb;     //免打扰 "1"
    // Only rows holding exactly "0" appear in the visible list and count toward the unread sum; a
    // null value is left out too, since null = '0' is not true in SQL.
    private String isDelete;    //"1" 已从列表删除

    public Conversation(Long id, String chatId, String cmd, String sendId, String head_pic, String name,
                        boolean fire, String groupType, String type, String msg_type, String at,
                        String message, String time, String draft, int unread, String photo,
                        String disturb, String isDelete) {
        this.id = id;
        this.chatId = chatId;
        this.cmd = cmd;
        this.sendId = sendId;
        this.head_pic = head_pic;
        this.name = name;
        this.fire = fire;
        this.groupType = groupType;
        this.type = type;
        this.msg_type = msg_type;
        this.at = at;
        this.message = message;
        this.time = time;
        this.draft = draft;
        this.unread = unread;
        this.photo = photo;
        this.disturb = disturb;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFire() {
        return fire;
    }

    public void setFire(boolean fire) {
        this.fire = fire;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDraft() {
        return draft;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDisturb() {
        return disturb;
    }

    public void setDisturb(String disturb) {
        this.disturb = disturb;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
