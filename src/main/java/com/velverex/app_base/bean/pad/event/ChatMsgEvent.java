package com.velverex.app_base.bean.pad.event;

/**
 * A chat message arrived for the main screen.
 */
public class ChatMsgEvent {
}
