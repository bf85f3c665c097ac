/*
 * Response listener for video call requests that adds a success callback receiving the
 * VideoCallRsp.
 */
package com.priverel.video.listener;

import com.priverel.poc.listener.IBaseRspListener;
import com.priverel.websocket.response.VideoCallRsp;

//视频呼叫响应接口
public interface IVideoCallListener extends IBaseRspListener {
    void onSuccess(VideoCallRsp rsp);
}
