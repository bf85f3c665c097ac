/*
 * Shared string keys for MagicMessenger channels and an alarm action, plus one global list of
 * GpsNotifyBean location records.
 */
package com.priverel.utils;

import com.priverel.poc.bean.GpsNotifyBean;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    /**
     * A single process-wide list shared by every reader and writer of this field.
     */
    public static List<GpsNotifyBean> mLocationlist = new ArrayList<>();
    // SIP 信令 缓存list
    public static final String KEY_SIP = "KEY_SIP";
    public static final String MAGIC_ID = "MAGIC_ID";
    public static final String MAGIC_DATA = "MAGIC_DATA";
    //接受pc端发来的消息
    public static final String KEY_WEBSOCKET_RECEIVE = "KEY_WEBSOCKET_RECEIVE";
    //本地同步消息
    public static final String KEY_WEBSOCKET_SEND = "KEY_WEBSOCKET_SEND";
    // Poc Call Server 信令 缓存list
    public static final String MAGIC_MSG = "MAGIC_MSG";
    public static final String MAGIC_VIDEO_DATA = "MAGIC_VIDEO_DATA";

    public static final String MAGIC_POC_TO_CALL = "MAGIC_POC_TO_CALL";
    public static final String ACTION_ALARM_TCP = "action_alarm_tcp";


}
