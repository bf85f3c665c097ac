package com.priverel.websocket.request;

/**
 * Description:电话转移
 */
public class VoipCallTransferReq {
}
