/*
 * Carries an arrived message as its ICometJsonData plus a msgType code that tells app messages
 * from chat messages. The constructor takes any int for msgType and does not check it against the
 * two constants.
 */
package com.velverex.app_base.event.msg;

import com.velverex.app_base.bean.ICometJsonData;

public class MsgArriveEvent {
    //应用消息
    public static final int ARRIVE_APP_MSG = 1;

    //聊天新消息
    public static final int ARRIVE_CHAT_MSG = 2;

    //消息类型 1->应用消息   2->聊天新消息
    public int msgType;

    public ICometJsonData iCometJsonData;


    public MsgArriveEvent(int msgType, ICometJsonData iCometJsonData) {
        this.msgType = msgType;
        this.iCometJsonData = iCometJsonData;
    }
}
