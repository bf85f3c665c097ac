/*
 * Holds the string keys shared across the library: device-type flags, SharedPreferences names and
 * keys, and notification channel ids.
 */
package com.fy.baselibrary.utils;

public class Constant {

    public final static String IS_PAD = "is_pad";
    public static final String TYPE_PAD = "flat";//PAD平板设备标识
    public final static String IS_PHONE = "is_phone";
    public final static String IS_TV = "is_tv";
    public final static String IS_THOUTHS = "IS_THOUTHS";
    public final static String IS_FOLLOW = "IS_FOLLOW";

    //SP
    public final static String baseSpf = "baseSpf";
    public final static String userName = "User_Name";
    public final static String SP_KEY_TENANT = "user_tenant";
    public static final String SP_KEY_chatId = "chat_id";
    public static final String SP_equipmentId = "equipment_id";

    /*******推送的标识************/
    public static String CHANNEL_UPDATE_APP = "update_app";//升级
    /**
     * Like the field above, these channel ids and userId are not final, so an assignment anywhere
     * changes the value that every later reader sees.
     */
    public static String CHANNEL_CHAT_G = "chat_G";//群聊
    public static String CHANNEL_CHAT_S = "chat_S";//私聊
    public static String CHANNEL_APP_MSG = "app_msg";//app消息
    public static String CHANNEL_IM = "im";
    public static String userId = "userid";

}
