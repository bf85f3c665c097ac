/*
 * Callback for incoming calls, with separate methods for voip requests and video requests.
 */
package com.priverel.video.listener;

import com.priverel.websocket.request.VideoCallReq;
import com.priverel.websocket.request.VoipCallReq;

public interface ICallSessionCallBack {

    //来电
    void inComingVoipCall(VoipCallReq voipCallReq);

    void inComingVideoCall(VideoCallReq videoCallReq);


}
