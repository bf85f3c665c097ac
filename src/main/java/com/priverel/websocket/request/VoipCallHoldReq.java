package com.priverel.websocket.request;

/**
 * Description:保持/恢复会话
 */
public class VoipCallHoldReq {
}
