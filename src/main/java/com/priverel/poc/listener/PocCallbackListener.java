/*
 * Callback contract for asynchronous events: connection and server status, speak grants and
 * releases, incoming and ended calls, being kicked off, dispatch results, incoming messages,
 * server messages and a toast text hook. Implementations are registered with PocObserveManager,
 * which calls forToast and InComingMsg on every registered listener in turn.
 */
package com.priverel.poc.listener;

import com.priverel.websocket.request.CalledReleaseReq;
import com.priverel.websocket.request.CalledSearchReq;
import com.priverel.websocket.response.KickOffNotify;
import com.priverel.websocket.response.ServerMsgNotify;
import com.priverel.websocket.response.ServerStatusNotify;
import com.priverel.websocket.response.SpeakApplyNotify;
import com.priverel.websocket.response.SpeakReleaseNotify;
import com.normetix.message.MsgEntity;

public interface PocCallbackListener {

    /**
     * status is passed through as a raw int; no constants for it are defined in this interface.
     */
    void TcpConnectCallBack(int status);


    void ServerStatusNotify(ServerStatusNotify serverStatusNotify);


    void forToast(String content);

    /**
     * 下发组语音
     *
     * @param speakApplyNotify
     */
    void TalkGrantNotifyCallback(SpeakApplyNotify speakApplyNotify);


    /**
     * 无权限说话，下发语音挂
     *
     * @param speakReleaseNotify
     */
    void TalkNotifyCallback(SpeakReleaseNotify speakReleaseNotify);


    /**
     * 来电
     *
     * @param calledSearchReq
     */
    void IncomingPocCall(CalledSearchReq calledSearchReq);


    /**
     * 挂单呼
     *
     * @param callBreakNotify
     */
    void OnCallReleaseNotify(CalledReleaseReq callBreakNotify);


    /**
     * 挂组呼
     *
     * @param nStatus
     */
    void OnCallBreakNotify(int nStatus);


    /**
     * 被踢下线
     *
     * @param kickOffNotify
     */
    void kickOffNotifyCallBack(KickOffNotify kickOffNotify);

    /**
     * Receives the dispatch mode together with the numbers of the users in that dispatch.
     */
    void PocCallDCCallback(int nDispatchMode, String[] lUserNumList);

    void InComingMsg(MsgEntity msgEntity);

    void serverMsgNotify(ServerMsgNotify serverMsgNotify);

}
