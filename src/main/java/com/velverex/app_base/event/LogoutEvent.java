package com.velverex.app_base.event;

/**
 * 退出程序事件
 */
public class LogoutEvent {

}
