/*
 * Builds the JSON payload strings that ChatWsManager sends over STOMP, and names the destinations
 * used to send them and to route replies. Payloads are assembled from maps or a MsgData bean and
 * serialized with fastjson or GsonUtils. Their values come from the current user in UserHelper,
 * from the device through DeviceUtils and from the current time.
 */
package com.velverex.app_base.msg;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calvolia.common.net.GsonUtils;
import com.velverex.app_base.bean.msg.MsgData;
import com.velverex.app_base.database.bean.MsgInfo;
import com.velverex.app_base.pojo.UserHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * 消息常量
 */
public class ChatWsConstants {

    public static final String DES_READ_MESSAGE = "readMessage";
    public static final String DES_ONLINE_USER = "getOnlineUsersByIds";
    public static final String DES_ONLINE_USERS = "getAllOnlineUsers";
    public static final String DES_FORCE_LOGOUT = "sentTransmissionMessage";



    /**
     * Serializes the ids under a single "users" key; for example, getOnLineUser("a", "b") returns
     * {"users":["a","b"]}.
     */
    public static String getOnLineUser(String... users) {
        StringJoiner stringJoiner = new StringJoiner(",");
        for (String id : users) {
            stringJoiner.add(id);
        }
        Map<String, String[]> map = Collections.singletonMap("users", users);
        return JSON.toJSONString(map);
    }

    /**
     * 获取已读消息
     */
    public static String getReadMessage(MsgInfo msgData) {
        HashMap<String, Object> readMessageMap = new HashMap<>();
        readMessageMap.put("chatType", msgData.getType());
        // For chat type "S" the sender is the message's sid, otherwise the current user id;
        // getType() must not be null because equals is called on it.
        readMessageMap.put("fromId", msgData.getType().equals("S") ? msgData.getSid() : UserHelper.instance().getUserId());
        readMessageMap.put("fromName", "");
        // localId is sent in its string form rather than as its raw value.
        readMessageMap.put("localId", String.valueOf(msgData.getLocalId()));
        readMessageMap.put("msgId", msgData.getMsgId());
        readMessageMap.put("toId", msgData.getRid());
        return JSON.toJSONString(readMessageMap);
    }

    /**
     * 强制退出当前登录账号
     */
    public static String getForceLogoutMessage() {
        Map<String, Object> logoutMap = new HashMap<>();
        logoutMap.put("type", "flat");
        logoutMap.put("clientId", DeviceUtils.getUniqueDeviceId());
        logoutMap.put("device", DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel());
        // This time and the createTime below are read in separate calls, so the two strings can
        // differ.
        logoutMap.put("time", TimeUtils.getNowString());

        // The logout notice is wrapped as a cmd "300" MsgData sent from and to the current user,
        // with the device map serialized as a JSON string into its content field.
        MsgData socketBean = new MsgData();
        socketBean.setCmd("300");
        socketBean.setCreateTime(TimeUtils.getNowString());
        socketBean.setFromId(UserHelper.instance().getUserId());
        socketBean.setToId(UserHelper.instance().getUserId());
        socketBean.setChatType("S");
        socketBean.setMsgType("3");
        socketBean.setContent(GsonUtils.toJson(logoutMap));

        return GsonUtils.toJson(socketBean);
    }
}
