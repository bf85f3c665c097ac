/*
 * Callback for a heartbeat: the SendHeartBeatRsp on success, else error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.SendHeartBeatRsp;

public interface ISendHeartBeatListener extends IBaseRspListener {

    void onSuccess(SendHeartBeatRsp sendHeartBeatRsp);

}
