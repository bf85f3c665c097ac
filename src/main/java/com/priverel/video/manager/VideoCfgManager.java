/*
 * Keeps one lazily created, process-wide manager that holds the app's call-session callback,
 * passes video and VoIP call responses to MessengerUtil.packetAndSend under their own message
 * kinds, and forwards the allowed-caller list to CallSessionManager. destroy() clears the pending
 * waiting timeout, recycles CallSessionManager and drops the instance, so the next getInstance()
 * builds a fresh manager.
 */
package com.priverel.video.manager;

import com.priverel.utils.MessengerUtil;
import com.priverel.video.listener.ICallSessionCallBack;
import com.priverel.websocket.response.VideoCallRsp;
import com.priverel.websocket.response.VoipCallRsp;

/**
 * Video/VoIP side of the signalling: answers incoming sessions (702/802) and holds the app's
 * incoming-call callback.
 */
public class VideoCfgManager {
    /**
     * what of the call-waiting timeout on MessengerUtil.mTimeOutHandler; differs from
     * PocCfgManager.CONNECTION_TIME_OUT (1).
     */
    public static int WAITING_TIME_OUT = 2;
    /**
     * volatile lets the double-checked locking in getInstance() hand other threads a fully
     * constructed instance.
     */
    private static volatile VideoCfgManager videoCfgManager;
    private ICallSessionCallBack iCallSessionCallBack;

    public static VideoCfgManager getInstance() {
        if (videoCfgManager == null) {
            synchronized (VideoCfgManager.class) {
                // Tested again under the lock so that two threads that both passed the first test
                // still create only one instance.
                if (videoCfgManager == null) {
                    videoCfgManager = new VideoCfgManager();
                }
            }
        }
        return videoCfgManager;
    }

    public ICallSessionCallBack getiCallSessionCallBack() {
        return iCallSessionCallBack;
    }

    public void setiCallSessionCallBack(ICallSessionCallBack callBack) {
        iCallSessionCallBack = callBack;
    }

    /**
     * Numbers allowed to call in (dispatcher mode); empty lifts the limit.
     */
    public void setDcCalls(String[] numbers) {
        CallSessionManager.getInstance().setDcCalls(numbers);
    }

    public void videoCallRsp(VideoCallRsp rsp) {
        MessengerUtil.packetAndSend(rsp, MessengerUtil.Video_Call_Rsp, null);
    }

    public void voipCallRsp(VoipCallRsp rsp) {
        MessengerUtil.packetAndSend(rsp, MessengerUtil.Voip_Call_Rsp, null);
    }

    public void destroy() {
        // Removes queued messages whose what is WAITING_TIME_OUT, so a call-waiting timeout left
        // over from this session is not delivered after teardown.
        MessengerUtil.mTimeOutHandler.removeMessages(WAITING_TIME_OUT);
        CallSessionManager.getInstance().recycle();
        iCallSessionCallBack = null;
        // With the field null, the next getInstance() builds a new manager that has no callback
        // set.
        videoCfgManager = null;
    }
}
