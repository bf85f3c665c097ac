package com.priverel.websocket.response;

//业务分发通知[voip_dispatch_notify]。
public class VoipDispatchNotify {
}
