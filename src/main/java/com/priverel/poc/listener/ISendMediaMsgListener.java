/*
 * Callback for sending a media message: the MediaMsgRsp or error text.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.response.MediaMsgRsp;

public interface ISendMediaMsgListener extends IBaseRspListener{
    void onSuccess(MediaMsgRsp mediaMsgRsp);
}
