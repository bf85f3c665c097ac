package com.priverel.websocket.response;

//呼叫中转应答[voip_call_transfer_rsp]。
public class VoipCallTransferRsp {
    // HTTP内容为空。
}
