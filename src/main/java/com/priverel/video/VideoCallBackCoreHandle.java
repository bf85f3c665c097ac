/*
 * Arms and clears a call timeout from video call state reports. A CALLING code schedules a
 * WAITING_TIME_OUT message on the shared timeout handler 30 seconds ahead. A CONNECTING code
 * removes any such pending message, so the timeout fires only if no CONNECTING report comes first.
 */
package com.priverel.video;

import com.priverel.utils.MessengerUtil;
import com.priverel.video.manager.VideoCfgManager;
import com.priverel.websocket.response.VideoCallRsp;

public class VideoCallBackCoreHandle extends VideoCallBackHandle {
    //status
    public static final int INCOMING = 2;//来电
    public static final int CONFIRMED = 5;//通话
    public static final int DISCONNECTED = 6;//挂断
    public static final int CALLING = 101;//呼叫中
    public static final int EARLY = 180;//响铃
    public static final int CONNECTING = 200;//正在接通

    /**
     * HANGUP has the same value, 6, as DISCONNECTED.
     */
    public static final int HANGUP = 6;//挂断


    @Override
    public void videoCallState(VideoCallRsp callState) {
        // Every other code, including INCOMING, EARLY, CONFIRMED and DISCONNECTED, is ignored
        // here.
        switch (callState.getnRetCode()) {
            case CALLING:
                //开启呼叫超时计时
                MessengerUtil.mTimeOutHandler.sendEmptyMessageDelayed(VideoCfgManager
                        .WAITING_TIME_OUT, 30000);
                break;
            case CONNECTING:
                //取消呼叫超时计时
                MessengerUtil.mTimeOutHandler.removeMessages(VideoCfgManager.WAITING_TIME_OUT);
                break;
        }

    }
}
