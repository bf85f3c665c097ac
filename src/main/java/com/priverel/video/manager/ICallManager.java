/*
 * Callback contract for signalling events: incoming video or VoIP calls, their status responses,
 * video-control requests and conference notifications.
 */
package com.priverel.video.manager;

import com.priverel.websocket.request.VideoCallReq;
import com.priverel.websocket.request.VideoControlReq;
import com.priverel.websocket.request.VoipCallReq;
import com.priverel.websocket.response.VideoCallRsp;
import com.priverel.websocket.response.VoipCallRsp;
import com.priverel.websocket.response.VoipConferenceWsNotify;

public interface ICallManager {
    void IncomingCall_cb(VideoCallReq videoCallReq);
    void on_incoming_call(VoipCallReq voipCallReq);
    /**
     * Status responses for calls already known to the implementer.
     */
    void CallStatus_cb(VideoCallRsp videoCallRsp);
    void on_call_state(VoipCallRsp callRsp);
    void video_control(VideoControlReq videoControlReq);
    void conferenceNotify(VoipConferenceWsNotify notify);
}
