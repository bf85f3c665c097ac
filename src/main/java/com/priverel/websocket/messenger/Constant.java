/*
 * Bundle key and message codes shared by the messenger's subscribe, unsubscribe and targeted
 * sends.
 */
package com.priverel.websocket.messenger;

interface Constant {
    //收发消息的时候Bundle中存Message的key
    String KEY_STRING = "magic_messenger_key_flag";

    //订阅消息
    int SUBSCRIBE = 1;

    //反订阅消息
    int UNSUBSCRIBE = -1;

    // 发送消息给指定的对象
    int SEND_MSG_TO_TARGET = 2;
}
