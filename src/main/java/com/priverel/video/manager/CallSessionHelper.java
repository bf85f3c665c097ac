/*
 * Rejects an incoming voip call. It sends a response with code 603 for the call id through
 * VideoCfgManager, then removes that session from CallSessionManager.
 */
package com.priverel.video.manager;

import com.priverel.websocket.response.VoipCallRsp;

public class CallSessionHelper {

    /**
     * 来电拒绝
     */
    public static void voipRefuse(String callId) {
        VoipCallRsp response = new VoipCallRsp();
        response.setcCallID(callId);
        response.setnRetCode(603);
        VideoCfgManager.getInstance().voipCallRsp(response);
        CallSessionManager.getInstance().removeCallSession(callId);
    }
}
