package com.priverel.websocket.response;

//业务分发通知应答[voip_dispatch_rsp]。
public class VoipDispatchRsp {
}
