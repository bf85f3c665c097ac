/*
 * Abstract adapter that gives each listener callback it overrides an empty body. Subclasses such
 * as PocCallbackCoreHandle override only the events they handle, and any event they leave alone is
 * silently ignored. It holds no state and calls nothing, but because it is abstract a concrete
 * subclass is still needed to get an instance.
 */
package com.priverel.poc;

import com.priverel.poc.listener.PocCallbackListener;
import com.priverel.websocket.request.CalledReleaseReq;
import com.priverel.websocket.request.CalledSearchReq;
import com.priverel.websocket.response.KickOffNotify;
import com.priverel.websocket.response.ServerMsgNotify;
import com.priverel.websocket.response.ServerStatusNotify;
import com.priverel.websocket.response.SpeakApplyNotify;
import com.priverel.websocket.response.SpeakReleaseNotify;
import com.normetix.message.MsgEntity;

public abstract class PocCallbackHandle implements PocCallbackListener {


    @Override
    public void forToast(String str) {
        
    }

    @Override
    public void PocCallDCCallback(int type, String[] data) {

    }

    @Override
    public void TalkNotifyCallback(SpeakReleaseNotify msg) {
        
    }

    @Override
    public void TalkGrantNotifyCallback(SpeakApplyNotify speakApplyNotify) {

    }

    /**
     * The argument is a connection state; PocCallbackCoreHandle treats 1 as connected and any
     * other value as disconnected.
     */
    @Override
    public void TcpConnectCallBack(int rsp) {

    }

    @Override
    public void OnCallBreakNotify(int rsp) {

    }

    @Override
    public void IncomingPocCall(CalledSearchReq req) {

    }

    @Override
    public void OnCallReleaseNotify(CalledReleaseReq req) {

    }

    @Override
    public void serverMsgNotify(ServerMsgNotify serverMsgNotify) {

    }

    @Override
    public void kickOffNotifyCallBack(KickOffNotify msgEntity) {

    }

    @Override
    public void InComingMsg(MsgEntity msgEntity) {

    }

    @Override
    public void ServerStatusNotify(ServerStatusNotify serverStatusNotify) {

    }
}
