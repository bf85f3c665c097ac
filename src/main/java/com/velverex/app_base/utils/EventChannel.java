/*
 * Holds string keys for app-wide events and two int chat-type codes: 0 for one-to-one chat and 1
 * for group chat. Each key's value is the same as its constant name, so every key is distinct as
 * long as the names are.
 */
package com.velverex.app_base.utils;

/**
 * @description Event key
 */
public class EventChannel {
    public static final String EVENT_CHANNEL_NOTICE_URL = "EVENT_CHANNEL_NOTICE_URL";//计时器我的通知红点提示
    public static final String EVENT_CHANNEL_VIDEOVIEW_PUBLISH = "EVENT_CHANNEL_VIDEOVIEW_PUBLISH";//视频播放发表心情
    public static final String EVENT_CHANNEL_CONNACT_GROUP = "EVENT_CHANNEL_CONNACT_GROUP";//发起群聊
    public static final String EVENT_CHANNEL_CONNACT_JUMP = "EVENT_CHANNEL_CONNACT_JUMP";//联系人跳转用户详情
    public static final String EVENT_CHANNEL_FLOAT_OPENGALLERY = "EVENT_CHANNEL_FLOAT_OPENGALLERY";//悬浮窗打开相册
    public static final String EVENT_CHANNEL_FLOAT_CHOOSE = "EVENT_CHANNEL_FLOAT_CHOOSE";//悬浮窗选择图片
    public static final String EVENT_CHANNEL_INSERT_PCONVERSATIONINFO = "EVENT_CHANNEL_INSERT_PCONVERSATIONINFO";//插入会话
    public static final String EVENT_CHANNEL_TAB_SORT = "EVENT_CHANNEL_TAB_SORT";//底部栏目排序
    //---------chat插件----------
    public static final String EVENT_CHANNEL_CHOOSEFILE = "EVENT_CHANNEL_CHOOSEFILE";//文件选择器
    public static final String EVENT_CHANNEL_LOCATION_SELECT = "EVENT_CHANNEL_LOCATION_SELECT";//位置选择
    public static final String EVENT_CHANNEL_CIRCLE_PUBLISH = "EVENT_CHANNEL_CIRCLE_PUBLISH";//圈子发表心情
    public static final String EVENT_CHANNEL_TOWEBURL = "EVENT_CHANNEL_TOWEBURL";
    public static final String EVENT_CHANNEL_CHATROOM_CLOSE = "EVENT_CHANNEL_CHATROOM_CLOSE";
    public static final String EVENT_CHANNEL_VIDEO = "EVENT_CHANNEL_VIDEO";//视频前后台切换


    /**
     * 单聊
     */
    public static final int CHAT_PERSON_ZERO = 0;//单聊
    /**
     * 群聊
     */
    public static final int CHAT_PERSON = 1;//群聊
}
