package com.priverel.websocket.request;

/**
 * Description:调度(筛选)电话
 */
public class VoipDispatchReq {
}
