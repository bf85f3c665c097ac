/*
 * Converts data between server, database and message types by copying fields one by one. Server
 * group beans become ChatGroupInfo rows, and stored MsgInfo records become MsgData. The user id
 * list is the only field transformed, turned into a JSON string; the rest are copied as they are.
 */
package com.velverex.app_base.utils;

import com.alibaba.fastjson.JSON;
import com.velverex.app_base.bean.msg.ChatGroupBean;
import com.velverex.app_base.bean.msg.MsgData;
import com.velverex.app_base.database.bean.ChatGroupInfo;
import com.velverex.app_base.database.bean.MsgInfo;

import java.util.ArrayList;
import java.util.List;

public class DataChangeUtils {

    /**
     * The list must be non-null; order is kept, and changeGroupInfo converts each element.
     */
    public static List<ChatGroupInfo> changeGroupInfoList(List<ChatGroupBean> list) {
        List<ChatGroupInfo> chatGroupInfos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            chatGroupInfos.add(changeGroupInfo(list.get(i)));
        }
        return chatGroupInfos;
    }


    //后台群聊对象转数据库实体类对象
    public static ChatGroupInfo changeGroupInfo(ChatGroupBean data) {
        ChatGroupInfo chatGroupInfo = new ChatGroupInfo();
        chatGroupInfo.setUserCount(data.getUserCount());
        chatGroupInfo.setGroupName(data.getGroupName());
        chatGroupInfo.setGroupId(data.getGroupId());
        chatGroupInfo.setCreateTime(data.getCreateTime());
        chatGroupInfo.setUpdateTime(data.getUpdateTime());
        chatGroupInfo.setNotice(data.getNotice());
        chatGroupInfo.setNoticeUserid(data.getNoticeUserid());
        chatGroupInfo.setNoticeUsername(data.getNoticeUsername());
        chatGroupInfo.setType(data.getType());
        chatGroupInfo.setAdmin(data.getAdmin());
        // fastjson stores the id collection in one string field, so a list holding "a" and "b"
        // becomes ["a","b"].
        chatGroupInfo.setUserids(JSON.toJSONString(data.getUserids()));
        // The no-disturb flag is stored as disturbing.
        chatGroupInfo.setDisturbing(data.getIsNoDisturb());
        return chatGroupInfo;
    }

    /**
     * plugin传递过来的对象转
     */
    public static MsgData changeMsgInfo(MsgInfo msgInfo) {
        MsgData msgData = new MsgData();
        // Field names differ between the types: sid becomes fromId, rid becomes toId, type becomes
        // chatType, mtype becomes msgType, time becomes createTime and data becomes content.
        msgData.setFireMsg(msgInfo.isFire());
        msgData.setFromId(msgInfo.getSid());
        msgData.setChatType(msgInfo.getType());
        msgData.setCreateTime(msgInfo.getTime());
        msgData.setUpdateTime(msgInfo.getUpdateTime());
        msgData.setCmd(msgInfo.getCmd());
        msgData.setMsgType(msgInfo.getMtype());
        msgData.setContent(msgInfo.getData());
        msgData.setToId(msgInfo.getRid());
        msgData.setMsgId(msgInfo.getMsgId());
        msgData.setIsRead(msgInfo.getIsRead());
        return msgData;
    }

}
