/*
 * Bundles one batch of message updates into three lists: group and talk messages as MsgData, and
 * system messages as MsgAppInfo. Each list starts empty, and the setters keep the given reference
 * without copying.
 */
package com.velverex.app_base.bean.msg;

import com.velverex.app_base.database.bean.MsgAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MsgUpdateBean {

    private List<MsgData> groupMessageList = new ArrayList<>();
    private List<MsgAppInfo> systemMessageList = new ArrayList<>();
    /**
     * Group and talk messages share the MsgData type, so which list holds a message tells the two
     * kinds apart.
     */
    private List<MsgData> talkMessageList = new ArrayList<>();

    public List<MsgData> getGroupMessageList() {
        return groupMessageList;
    }

    public void setGroupMessageList(List<MsgData> groupMessageList) {
        this.groupMessageList = groupMessageList;
    }

    public List<MsgAppInfo> getSystemMessageList() {
        return systemMessageList;
    }

    public void setSystemMessageList(List<MsgAppInfo> systemMessageList) {
        this.systemMessageList = systemMessageList;
    }

    public List<MsgData> getTalkMessageList() {
        return talkMessageList;
    }

    public void setTalkMessageList(List<MsgData> talkMessageList) {
        this.talkMessageList = talkMessageList;
    }
}
