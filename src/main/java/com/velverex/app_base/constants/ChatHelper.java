/*
 * Maps chat messages between the local database record (MsgInfo) and the network payload
 * (MsgData), and posts outgoing messages. createLocalMsg builds a record that sendMsg can post.
 * sendMsg stores the record before the request and stores it again when the request finishes.
 * Status values set here are 3 on creation, 1 after success or conversion, and 2 after failure.
 */
package com.velverex.app_base.constants;

import com.blankj.utilcode.util.TimeUtils;
import com.calvolia.common.net.GsonUtils;
import com.calvolia.common.net.HttpClient;
import com.calvolia.common.net.RxObserver;
import com.calvolia.common.utils.Snowflake;
import com.velverex.app_base.MainApplication;
import com.velverex.app_base.bean.msg.MsgData;
import com.velverex.app_base.database.AppDatabase;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.utils.AppConstant;
import com.google.gson.JsonElement;

public class ChatHelper {

    /**
     * Renames fields while copying: fromId becomes sid, toId rid, msgType mtype, content data and
     * chatType type. Status is always 1.
     */
    public static MsgInfo convertForMsgData(MsgData msgData) {
        MsgInfo info = new MsgInfo();
        info.setMsgId(msgData.getMsgId());
        info.setLocalId(msgData.getLocalId());
        info.setSid(msgData.getFromId());
        info.setRid(msgData.getToId());
        info.setMtype(msgData.getMsgType());
        info.setData(msgData.getContent());
        info.setCmd(msgData.getCmd());
        info.setFire(msgData.isFireMsg());
        info.setTime(msgData.getCreateTime());
        info.setType(msgData.getChatType());
        info.setStatus(1L);
        info.setIsRead(msgData.getIsRead());
        return info;
    }

    /**
     * 创建本地消息
     *
     * @param chatType S单聊，否则群聊
     */
    public static MsgInfo createLocalMsg(String sId, String rId, String type, String mTxtText,
                                         boolean isFire, String chatType) {
        // The Snowflake localId keys the message before any server msgId exists. cmd is "100",
        // status is 3 and isRead is 0.
        MsgInfo info = new MsgInfo();
        info.setLocalId(Snowflake.nextSnowId());
        info.setSid(sId);
        info.setRid(rId);
        info.setMtype(type);
        info.setData(mTxtText);
        info.setCmd("100");
        info.setFire(isFire);
        info.setTime(TimeUtils.getNowString());
        info.setType(chatType);
        info.setStatus(3L);
        info.setIsRead(0);
        return info;
    }

    /**
     * 发送消息
     */
    public static void sendMsg(final MsgInfo info) {
        MsgData msgData = new MsgData();
        msgData.setLocalId(info.getLocalId());
        msgData.setCmd("100");
        msgData.setChatType(info.getType());
        msgData.setFromId(info.getSid());
        msgData.setToId(info.getRid());
        msgData.setFireMsg(info.isFire());
        msgData.setMsgType(info.getMtype());
        msgData.setContent(info.getData());
        // The sent createTime is the moment of sending, not the time stored in info.
        msgData.setCreateTime(TimeUtils.getNowString());

        // Saves the record before the request, so it exists locally whatever the network outcome.
        AppDatabase.getInstance(MainApplication.mainApplication).msgInfoDao().insert(info);//插入数据库

        String ss = AppConstant.getApiAddress();
        // Type must not be null. "S" posts to sendTalkMessage, and any other value posts to
        // sendGroupMessage.
        String url = info.getType().equals("S")
                ? ss + "/api/message/sendTalkMessage"
                : ss + "/api/message/sendGroupMessage";
        HttpClient.get().postBody(url, msgData, new RxObserver() {

            @Override
            public void onSuccess(JsonElement js) {
                // The reply is read as MsgData, and its msgId becomes the record's server id.
                MsgData data = (MsgData) GsonUtils.covertObject(js, MsgData.class).getData();

                info.setStatus(1L);
                info.setMsgId(data.getMsgId());
            }

            @Override
            public void onFail() {
                super.onFail();
                info.setStatus(2L);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Writes the record again with the status and msgId it holds at this point.
                AppDatabase.getInstance(MainApplication.mainApplication).msgInfoDao().insert(info);//再次插入数据库
            }

        });

    }
}
