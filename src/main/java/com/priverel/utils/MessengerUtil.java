/*
 * Bridges the app and a WebSocket link through MagicMessenger topics. packetAndSend wraps a
 * payload in a BaseRequest with its id, name, user number and token, serializes it with fastjson
 * and posts it for sending. initMsgReceive takes each incoming JSON frame, parses it by its
 * numeric id and routes it. Replies go to the one-shot listeners waiting in baseRspListenerList,
 * which are removed once served or after five seconds by mTimeOutHandler; notifications go to
 * every POC callback in mListenerList, or to the first one, and video and VoIP signalling is
 * forwarded as Parcelables on a separate topic. All state is static and shared, and the integer
 * constants are the wire ids used in both directions.
 */
package com.priverel.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priverel.RtcManager;
import com.priverel.poc.PocCallbackHandle;
import com.priverel.poc.listener.IBaseRspListener;
import com.priverel.poc.listener.ICallApplyListener;
import com.priverel.poc.listener.ICallBreakListener;
import com.priverel.poc.listener.ICallDispatcherListener;
import com.priverel.poc.listener.ICallInsertListener;
import com.priverel.poc.listener.ICallReleaseListener;
import com.priverel.poc.listener.ILoginRspListener;
import com.priverel.poc.listener.ILogoutRspListener;
import com.priverel.poc.listener.IMonitorGroupListener;
import com.priverel.poc.listener.IQueryGroupListener;
import com.priverel.poc.listener.ISendHeartBeatListener;
import com.priverel.poc.listener.ISendMediaMsgListener;
import com.priverel.poc.listener.ISpeakApplyListener;
import com.priverel.poc.listener.ISpeakReleaseListener;
import com.priverel.poc.manager.PocCfgManager;
import com.priverel.video.VideoCallBackHandle;
import com.priverel.video.manager.VideoCfgManager;
import com.priverel.websocket.messenger.MagicMessenger;
import com.priverel.websocket.messenger.MessageCallback;
import com.priverel.websocket.request.BaseRequest;
import com.priverel.websocket.request.CalledReleaseReq;
import com.priverel.websocket.request.CalledSearchReq;
import com.priverel.websocket.request.MediaMsgReq;
import com.priverel.websocket.request.VideoCallAck;
import com.priverel.websocket.request.VideoCallByeReq;
import com.priverel.websocket.request.VideoCallCancel;
import com.priverel.websocket.request.VideoCallReq;
import com.priverel.websocket.request.VideoControlReq;
import com.priverel.websocket.request.VoipCallAck;
import com.priverel.websocket.request.VoipCallByeReq;
import com.priverel.websocket.request.VoipCallCancel;
import com.priverel.websocket.request.VoipCallReq;
import com.priverel.websocket.response.CallApplyRsp;
import com.priverel.websocket.response.CallBreakNotify;
import com.priverel.websocket.response.CallBreakRsp;
import com.priverel.websocket.response.CallInsertRsp;
import com.priverel.websocket.response.CallReleaseRsp;
import com.priverel.websocket.response.CommonCallDcRsp;
import com.priverel.websocket.response.KickOffNotify;
import com.priverel.websocket.response.LoginRsp;
import com.priverel.websocket.response.LogoutRsp;
import com.priverel.websocket.response.MediaMsgRsp;
import com.priverel.websocket.response.MonitorGroupRsp;
import com.priverel.websocket.response.QueryGroupListRsp;
import com.priverel.websocket.response.SendHeartBeatRsp;
import com.priverel.websocket.response.ServerMsgNotify;
import com.priverel.websocket.response.ServerStatusNotify;
import com.priverel.websocket.response.SpeakApplyNotify;
import com.priverel.websocket.response.SpeakApplyRsp;
import com.priverel.websocket.response.SpeakReleaseNotify;
import com.priverel.websocket.response.SpeakReleaseRsp;
import com.priverel.websocket.response.VideoCallByeRsp;
import com.priverel.websocket.response.VideoCallRsp;
import com.priverel.websocket.response.VoipCallByeRsp;
import com.priverel.websocket.response.VoipCallRsp;
import com.priverel.websocket.response.VoipConferenceWsNotify;
import com.normetix.audio.AudioWrapper;
import com.normetix.audio.receiver.AudioDecoder;
import com.normetix.message.AudioProc;
import com.normetix.message.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Description ：WebService通知类
 */
public class MessengerUtil {

    /**
     * Id-to-name table whose value fills the msg field of each outgoing BaseRequest. It holds only
     * the ids put in the static block, so for an id without an entry, such as Common_Logout_Rsp
     * (102), SparseArray.get returns null and the request carries a null name.
     */
    private static SparseArray<String> maps = new SparseArray<>();

    /**
     * Returns the live table, not a copy, so anything put into it changes the names that later
     * requests carry.
     */
    public static SparseArray<String> getMap() {
        return maps;
    }

    static {
        // Entries are keyed by the same numbers as the constants below; packetAndSend looks names
        // up only here, so a new outgoing message needs an entry here as well as a constant.
        maps.put(101, "Common_Login_Rsp");
        maps.put(1, "Common_Login_Req");
        maps.put(2, "Common_Logout_Req");
        maps.put(999, "Common_HeartBeat_Req");
        maps.put(4, "Poc_MonitorGroup_Req");
        maps.put(8, "Poc_CallApply_Req");
        maps.put(9, "Poc_CallRelease_Req");
        maps.put(204, "Poc_CalledSearch_Req");
        maps.put(205, "Poc_CalledRelease_Req");
        maps.put(5, "Poc_SpeakApply_Req");
        maps.put(6, "Poc_SpeakRelease_Req");
        maps.put(14, "Poc_CallInsert_Req");
        maps.put(15, "Poc_CallBreak_Req");
        maps.put(12, "Poc_MediaMsg_Req");
        maps.put(16, "Poc_QueryCallMember_Req");
        maps.put(3, "Common_QueryScanGroups_Req");

        maps.put(304, "Poc_CalledSearch_Rsp");
        maps.put(603, "Common_CallDc_Req");
        maps.put(605, "Common_Sos_Req");
        maps.put(601, "Common_SendServerMsg_Req");

        // Video and VoIP entries run on consecutive ids, 701 to 706 and 801 to 814, matching the
        // constants of the same names.
        maps.put(701, "Video_Call_Req");
        maps.put(702, "Video_Call_Rsp");
        maps.put(703, "Video_Call_Ack");
        maps.put(704, "Video_Call_Cancel");
        maps.put(705, "Video_Call_Bye_Req");
        maps.put(706, "Video_Call_Bye_Rsp");

        maps.put(801, "Voip_Call_Req");
        maps.put(802, "Voip_Call_Rsp");
        maps.put(803, "Voip_Call_Ack");
        maps.put(804, "Voip_Call_Cancel");
        maps.put(805, "Voip_Call_Bye_Req");
        maps.put(806, "Voip_Call_Bye_Rsp");
        maps.put(807, "Voip_Call_Transfer_Req");
        maps.put(808, "Voip_Call_Transfer_Rsp");
        maps.put(809, "Voip_Call_Hold_Req");
        maps.put(810, "Voip_Call_Hold_Rsp");
        maps.put(811, "Voip_Dispatch_Req");
        maps.put(812, "Voip_Dispatch_Rsp");
        maps.put(813, "Voip_Dispatch_Notify");
        maps.put(814, "Voip_Conference_Ws_Notify");

    }

    // common
    public static final int Common_Login_Req = 1;
    /**
     * Login, logout and scan-group ids pair a request with its reply at request plus 100, e.g. 1
     * and 101, or 3 and 103; heartbeat does not follow this and uses 999 out and 998 back.
     */
    public static final int Common_Login_Rsp = 101;
    public static final int Common_Logout_Req = 2;
    public static final int Common_Logout_Rsp = 102;
    public static final int Common_HeartBeat_Req = 999;
    public static final int Common_HeartBeat_Rsp = 998;
    public static final int Common_KickOff_Notify = 206;

    /**
     * Notify ids are unsolicited server pushes; initMsgReceive hands them to mListenerList rather
     * than to a waiting reply listener.
     */
    public static final int Common_ServerStatus_Notify = 602;
    public static final int Common_Sos_Req = 605;

    public static final int Common_QueryScanGroups_Req = 3;
    public static final int Common_QueryScanGroups_Rsp = 103;

    public static final int Common_SendServerMsg_Req = 601;
    public static final int Common_ServerMsg_Notify = 306;

    /**
     * The dispatcher call request 603 is answered by 607, and initMsgReceive serves that reply to
     * ICallDispatcherListener instances.
     */
    public static final int Common_CallDc_Req = 603;
    public static final int Common_CallDc_Rsp = 607;

    // poc

    public static final int Poc_QueryCallMember_Req = 16;
    public static final int Poc_QueryCallMember_Rsp = 116;
    public static final int Poc_MonitorGroup_Req = 4;

    public static final int Poc_MonitorGroup_Rsp = 104;
    /**
     * Most POC replies are again request plus 100, e.g. 5 and 105, 8 and 108, 14 and 114.
     */
    public static final int Poc_SpeakApply_Req = 5;
    public static final int Poc_SpeakApply_Rsp = 105;
    public static final int Poc_SpeakRelease_Req = 6;
    public static final int Poc_SpeakRelease_Rsp = 106;
    public static final int Poc_SpeakApply_Notify = 201;
    public static final int Poc_SpeakRelease_Notify = 202;
    public static final int Poc_CallApply_Req = 8;
    public static final int Poc_CallApply_Rsp = 108;
    public static final int Poc_CallRelease_Req = 9;
    public static final int Poc_CallRelease_Rsp = 109;
    public static final int Poc_CallInsert_Req = 14;
    public static final int Poc_CallInsert_Rsp = 114;
    public static final int Poc_CallBreak_Req = 15;
    public static final int Poc_CallBreak_Rsp = 115;
    public static final int Poc_CallBreak_Notify = 207;

    public static final int Poc_MediaMsg_Req = 12;
    public static final int Poc_MediaMsg_Rsp = 112;

    /**
     * Despite the Req suffix, 204 and 205 are handled in initMsgReceive as incoming events passed
     * to every POC callback; their partners here are 304 and 305.
     */
    public static final int Poc_CalledSearch_Req = 204;
    public static final int Poc_CalledSearch_Rsp = 304;
    public static final int Poc_CalledRelease_Req = 205;
    public static final int Poc_CalledRelease_Rsp = 305;


    //video
    /*视频请求*/
    public static final int Video_Call_Req = 701;
    /**
     * Video ids run consecutively from 701, and each reply sits one above its request, e.g. 701
     * and 702, 705 and 706.
     */
    public static final int Video_Call_Rsp = 702;
    public static final int Video_Call_Ack = 703;
    public static final int Video_Call_Cancel = 704;
    public static final int Video_Call_Bye_Req = 705;
    public static final int Video_Call_Bye_Rsp = 706;
    public static final int Video_Call_Forward_Req = 707;
    public static final int Video_Call_Forward_Rsp = 708;
    public static final int Video_Ipc_Ptz = 709;
    public static final int Video_Control_Req = 710;
    public static final int Video_Query_CallMember_Req = 711;
    public static final int Video_Query_CallMember_Rsp = 712;

    //realtime
    /*实时音频请求*/
    public static final int Voip_Call_Req = 801;
    /**
     * VoIP ids mirror the video block shifted by 100, so 801 to 806 line up one for one with 701
     * to 706.
     */
    public static final int Voip_Call_Rsp = 802;
    public static final int Voip_Call_Ack = 803;
    public static final int Voip_Call_Cancel = 804;
    public static final int Voip_Call_Bye_Req = 805;
    public static final int Voip_Call_Bye_Rsp = 806;
    public static final int Voip_Call_Transfer_Req = 807;
    public static final int Voip_Call_Transfer_Rsp = 808;
    public static final int Voip_Call_Hold_Req = 809;
    public static final int Voip_Call_Hold_Rsp = 810;

    /**
     * Of the dispatch and conference ids 811 to 814, only 814 is forwarded by initMsgReceive; 811
     * and 812 end without action and 813 has no case.
     */
    public static final int Voip_Dispatch_Req = 811;
    public static final int Voip_Dispatch_Rsp = 812;
    public static final int Voip_Dispatch_Notify = 813;
    public static final int Voip_Conference_Ws_Notify = 814;

    /**
     * Long-lived POC callbacks that receive notifications and the connection state after login;
     * initMsgReceive walks this list by index, and nothing in this class removes entries from it.
     */
    public static List<PocCallbackHandle> mListenerList = new ArrayList<>();
    /**
     * One-shot reply listeners, one per request sent with a listener. An entry leaves the list
     * either when a reply whose case matches its interface is served or when its five-second
     * timeout fires. It is wrapped as a synchronized list because packetAndSend adds to it from
     * callers' threads without holding the class lock that initMsgReceive holds.
     */
    public static List<IBaseRspListener> baseRspListenerList = Collections.synchronizedList(new ArrayList<IBaseRspListener>());

    /**
     * Video call handles that are told of a waiting timeout; each one gets its own VideoCallRsp
     * carrying retcode 408.
     */
    public static List<VideoCallBackHandle> mVideoCallBackHandleList = new ArrayList<>();
    /**
     * Runs on the main looper, so timeout callbacks such as onFailure arrive on the main thread
     * whichever thread sent the request.
     */
    public static Handler mTimeOutHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // Each CONNECTION_TIME_OUT message carries the listener of one request as obj; a
            // request sent without a listener still queues one with obj null, which this check
            // ignores.
            if (msg.what == PocCfgManager.CONNECTION_TIME_OUT) {
                IBaseRspListener listener = (IBaseRspListener) msg.obj;
                if (listener != null) {
                    listener.onFailure("connect time out");
                    // Removing it after onFailure means a reply arriving later no longer finds
                    // this listener to serve.
                    baseRspListenerList.remove(listener);
                }
            } else if(msg.what == VideoCfgManager.WAITING_TIME_OUT ){
                for (int i = 0; i < mVideoCallBackHandleList.size(); i++) {
                    // A new VideoCallRsp per handle means no handle can change the object another
                    // handle receives.
                    VideoCallRsp videoCallState = new VideoCallRsp();
                    videoCallState.setnRetCode(408);
                    mVideoCallBackHandleList.get(i).videoCallState(videoCallState);
                }
            }
        }
    };

    /**
     * Outgoing frames leave through the KEY_WEBSOCKET_SEND topic under the MAGIC_DATA key, the
     * same key initMsgReceive reads incoming frames from.
     */
    public static void post(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("MAGIC_DATA", message);
        MagicMessenger.post("KEY_WEBSOCKET_SEND", bundle);
    }

    /**
     * Video and VoIP traffic goes out on MAGIC_VIDEO_DATA with the message id beside the
     * Parcelable so the subscriber can tell types apart; initMsgReceive passes the id of the
     * converted form, e.g. a cancel is posted under Video_Call_Rsp.
     */
    public static void postToVideo(int id, Parcelable message) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putParcelable("data", message);
        MagicMessenger.post("MAGIC_VIDEO_DATA", bundle);
    }

    /**
     * Sends one request and, if a listener is given, arms its reply: the listener is queued before
     * sending so that a fast reply can already find it, and the timeout is scheduled after. A
     * listener is served by the first incoming reply whose case matches its interface, not by
     * request id, so two pending listeners of the same type both get the same reply.
     */
    public static void packetAndSend(Object data, int id, IBaseRspListener rspListener) {
        if (rspListener != null) {
            baseRspListenerList.add(rspListener);// 注意线程安全
        }
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setData(data);
        baseRequest.setId(id);
        baseRequest.setMsg(getMap().get(id));
        // User number and token are read from ShareUtils on every call, not kept in this class.
        baseRequest.setUid(ShareUtils.getUserNumber());
        baseRequest.setToken(ShareUtils.getToken());

        // fastjson serializes the whole envelope, data included, into one JSON string, so data
        // must be an object fastjson can serialize.
        String json = JSON.toJSONString(baseRequest);

        post(json);

        //5s超时判断
        Message message = Message.obtain();
        // The listener as obj lets the reply path cancel this listener's timeout with
        // removeMessages(what, obj). Example: a request sent at time t gets onFailure at t + 5000
        // ms unless a matching reply is served first.
        message.what = PocCfgManager.CONNECTION_TIME_OUT;
        message.obj = rspListener;
        mTimeOutHandler.sendMessageDelayed(message, 5 * 1000);
    }

    /**
     * Handles one incoming frame, and the class lock makes frames handled one at a time. The frame
     * is parsed once into id and data, data is turned back into a JSON string, and the case for
     * the id parses that string again into its typed class. Ids without a case, and cases with an
     * empty body, have no effect beyond the timeout clearing before the switch.
     */
    public synchronized static void initMsgReceive(Bundle bundle) {

        //有录音包等注册进来可以进行接收消息，防止数据没人处理阻塞线程
        if (mListenerList.size() == 0 && baseRspListenerList.size() == 0) {
            // With no POC callback and no pending reply listener the frame is dropped before
            // parsing, so it also leaves any pending WAITING_TIME_OUT in place.
            return;
        }
        try {
            String s = bundle.getString("MAGIC_DATA");
            JSONObject jsonObject = JSON.parseObject(s);

            String msg = jsonObject.getString("msg");
            int id = jsonObject.getIntValue("id");
            // Re-serializing the data object lets each case below parse it into the class that
            // matches the id.
            String data = JSON.toJSONString(jsonObject.getJSONObject("data"));

            LogUtils.d("id=" + id + " msg=" + msg);

            // The iterator walks a snapshot from waiting(); each reply case calls remove() on
            // every listener it serves, which also cancels that listener's timeout.
            Iterator<IBaseRspListener> iterator = waiting();

            // Any incoming message, whatever its id, clears a pending WAITING_TIME_OUT on the
            // timeout handler. A request's 5-second timeout is cancelled only when its own
            // listener is served below. This runs before the switch, so even ids the switch
            // ignores have this effect.
            mTimeOutHandler.removeMessages(VideoCfgManager.WAITING_TIME_OUT);

            switch (id) {
                // Login reply: non-empty strings and non-zero numbers are saved before any
                // callback runs, so callbacks can read the stored values; empty or zero fields
                // leave earlier stored values untouched.
                case MessengerUtil.Common_Login_Rsp:
                    LoginRsp loginRsp = JSON.parseObject(data, LoginRsp.class);
                    if (!TextUtils.isEmpty(loginRsp.getcGisIP())) {
                        ShareUtils.put(RtcManager.mContext, "ip", loginRsp.getcGisIP());
                    }
                    if (loginRsp.getnGisPort() != 0) {
                        ShareUtils.put(RtcManager.mContext, "port", loginRsp.getnGisPort());
                    }
                    if (!TextUtils.isEmpty(loginRsp.getcToken())) {
                        ShareUtils.put(RtcManager.mContext, "token", loginRsp.getcToken());
                    }
                    if (!TextUtils.isEmpty(loginRsp.getcMsIP())) {
                        ShareProvider.save(RtcManager.mContext, "MS_IP", loginRsp.getcMsIP());
                    }
                    // The stored heartbeat value is 1000 times the received one, e.g. 30 is saved
                    // as 30000.
                    if (loginRsp.getnHeartbeatTime() != 0) {
                        ShareUtils.put(RtcManager.mContext, "AP_HEARTBEAT", loginRsp.getnHeartbeatTime() * 1000);
                    }

                    if (loginRsp.getnUserID() != 0) {
                        AudioProc.SetUserID(loginRsp.getnUserID());
                    }
                    // Zero passes this test, so a buffer time of 0 is applied; only negative
                    // values are skipped.
                    if (loginRsp.getnAudioBufferTime() >= 0) {
                        AudioDecoder.getInstance().setBlankCount(loginRsp.getnAudioBufferTime());
                    }
                    // 连接中断回调推送
                    if (mListenerList != null) {
                        // The connection callback inverts the server code: retcode 0 is reported
                        // as 1 and any other code, e.g. 3, as 0. Every POC callback gets it,
                        // whether or not a login listener is waiting.
                        for (int i = 0; i < mListenerList.size(); i++) {
                            //0代表成功，非0代表失败，暂时不在其他平台用相同
                            mListenerList.get(i).TcpConnectCallBack(loginRsp.getnRetCode() == 0 ? 1 : 0);
                        }
                    }
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ILoginRspListener) {
                            ((ILoginRspListener) iBaseRspListener).onSuccess(loginRsp);
                            iterator.remove();
                        }
                    }
                    break;
                case MessengerUtil.Common_Logout_Rsp:
                    // Logout reply: listeners are served first, then every pending message on the
                    // timeout handler is dropped, request timeouts and WAITING_TIME_OUT alike, and
                    // RtcManager.destroy is called last.
                    LogoutRsp logoutRsp = JSON.parseObject(data, LogoutRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ILogoutRspListener) {
                            ((ILogoutRspListener) iBaseRspListener).onSuccess(logoutRsp);
                            iterator.remove();
                        }
                    }
                    // After this, listeners still in baseRspListenerList no longer get a timeout
                    // failure, since their messages are gone.
                    mTimeOutHandler.removeCallbacksAndMessages(null);

                    RtcManager.destroy();
                    break;
                // Server notifications go to every POC callback in list order; no reply listener
                // is touched.
                case MessengerUtil.Common_ServerMsg_Notify:
                    ServerMsgNotify serverMsgNotify = JSON.parseObject(data, ServerMsgNotify.class);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).serverMsgNotify(serverMsgNotify);
                    }
                    break;
                case MessengerUtil.Common_ServerStatus_Notify:
                    ServerStatusNotify serverStatusNotify = JSON.parseObject(data, ServerStatusNotify.class);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).ServerStatusNotify(serverStatusNotify);
                    }
                    break;
                case MessengerUtil.Common_QueryScanGroups_Rsp:
                    QueryGroupListRsp queryGroupListRsp = JSON.parseObject(data, QueryGroupListRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof IQueryGroupListener) {
                            ((IQueryGroupListener) iBaseRspListener).onSuccess(queryGroupListRsp);
                            iterator.remove();
                        }
                    }
                    break;

                //poc interface
                case MessengerUtil.Poc_CallBreak_Notify:
                    CallBreakNotify callBreakNotify = JSON.parseObject(data, CallBreakNotify.class);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).OnCallBreakNotify(callBreakNotify.getnCallID());
                    }
                    break;
                // Talk grant and talk release notifications go only to the first registered POC
                // callback, index 0; others never see them, and with none registered they are
                // dropped.
                case MessengerUtil.Poc_SpeakApply_Notify:
                    SpeakApplyNotify speakApplyNotify = JSON.parseObject(data, SpeakApplyNotify.class);
                    if (mListenerList.size() > 0) {
                        mListenerList.get(0).TalkGrantNotifyCallback(speakApplyNotify);
                    }
                    break;
                case MessengerUtil.Poc_SpeakRelease_Notify:
                    SpeakReleaseNotify speakReleaseNotify = JSON.parseObject(data, SpeakReleaseNotify.class);
                    if (mListenerList.size() > 0) {
                        mListenerList.get(0).TalkNotifyCallback(speakReleaseNotify);
                    }
                    break;
                case MessengerUtil.Common_KickOff_Notify:
                    KickOffNotify kickOffNotify = JSON.parseObject(data, KickOffNotify.class);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).kickOffNotifyCallBack(kickOffNotify);
                    }
                    break;
                case MessengerUtil.Common_Sos_Req:

                    break;
                // On retcode 0 the call id is passed to AudioProc with 1 before any listener runs;
                // a failed reply still reaches the listener, which receives the retcode in the
                // reply.
                case MessengerUtil.Poc_MonitorGroup_Rsp:
                    MonitorGroupRsp monitorGroupRsp = JSON.parseObject(data, MonitorGroupRsp.class);
                    if (monitorGroupRsp.getnRetCode() == 0) {
                        AudioProc.SetCallID(monitorGroupRsp.getnCallID(), 1);
                    }
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof IMonitorGroupListener) {
                            ((IMonitorGroupListener) iBaseRspListener).onSuccess(monitorGroupRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // Incoming POC call: every callback gets the parsed request, and nothing is sent
                // back from here.
                case MessengerUtil.Poc_CalledSearch_Req:
                    CalledSearchReq calledSearchReq = JSON.parseObject(data, CalledSearchReq.class);
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).IncomingPocCall(calledSearchReq);
                    }
                    break;
                // Call release from the server: on retcode 0 the call id goes to AudioProc with 2,
                // the same value the local release reply uses, then every callback is told.
                case MessengerUtil.Poc_CalledRelease_Req:
                    CalledReleaseReq calledReleaseReq = JSON.parseObject(data, CalledReleaseReq.class);
                    if (calledReleaseReq.getnRetCode() == 0) {
                        AudioProc.SetCallID(calledReleaseReq.getnCallID(), 2);
                    }
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).OnCallReleaseNotify(calledReleaseReq);
                    }
                    break;
                // Incoming media message: the parsed request is flattened into one MsgEntity, and
                // every callback receives that same entity.
                case MessengerUtil.Poc_MediaMsg_Req:
                    MediaMsgReq mediaMsgReq = JSON.parseObject(data, MediaMsgReq.class);
                    // Joins user numbers with commas and no trailing comma: [1001, 1002, 1003]
                    // gives 1001,1002,1003, and a null or empty list gives an empty string.
                    StringBuilder cListenerUserId = new StringBuilder();
                    if (mediaMsgReq.getlUserNumList() != null && mediaMsgReq.getlUserNumList().size() != 0) {
                        for (int i = 0; i < mediaMsgReq.getlUserNumList().size(); i++) {
                            cListenerUserId.append(mediaMsgReq.getlUserNumList().get(i));
                            if (i != mediaMsgReq.getlUserNumList().size() - 1) {
                                cListenerUserId.append(",");
                            }
                        }
                    }
                    // Group numbers are joined the same way.
                    StringBuilder cListenerGroupId = new StringBuilder();
                    if (mediaMsgReq.getlGroupNumList() != null && mediaMsgReq.getlGroupNumList().size() != 0) {
                        for (int i = 0; i < mediaMsgReq.getlGroupNumList().size(); i++) {
                            cListenerGroupId.append(mediaMsgReq.getlGroupNumList().get(i));
                            if (i != mediaMsgReq.getlGroupNumList().size() - 1) {
                                cListenerGroupId.append(",");
                            }
                        }
                    }
                    String cCalledNum = "";
                    // Called type 0 or 2 takes the called user number; any other type, e.g. 1,
                    // takes the called group number.
                    if (mediaMsgReq.getnCalledType() == 0 || mediaMsgReq.getnCalledType() == 2) {
                        cCalledNum = mediaMsgReq.getcCalledUserNum();
                    } else {
                        cCalledNum = mediaMsgReq.getcCalledGroupNum();
                    }
                    MsgEntity msgEntity = new MsgEntity(mediaMsgReq.getcMsgIndex(),
                            mediaMsgReq.getnCallingUserType(),
                            mediaMsgReq.getnCallingUserID(),
                            mediaMsgReq.getcCallingUserNum(),
                            mediaMsgReq.getcCallingUserName(),
                            mediaMsgReq.getcCallingNickname(), //  主叫别名
                            mediaMsgReq.getnCalledType(), //  被叫类型
                            mediaMsgReq.getnCalledGroupID(),
                            cCalledNum,
                            mediaMsgReq.getcCalledGroupName(),//接收组名
                            mediaMsgReq.getcTempGroupID(),
                            cListenerUserId.toString(),
                            "",
                            cListenerGroupId.toString(),
                            mediaMsgReq.getnMsgType(),
                            mediaMsgReq.getcMsgContent(),
                            mediaMsgReq.getcDescription(),
                            mediaMsgReq.getcMsgAttach(),
                            mediaMsgReq.getnDuration(),
                            mediaMsgReq.getnLatitudeType(),
                            mediaMsgReq.getnLatitude(),
                            mediaMsgReq.getnLatitudeType(),
                            mediaMsgReq.getnLongitude()
                    );
                    // 消息语音回调
                    for (int i = 0; i < mListenerList.size(); i++) {
                        mListenerList.get(i).InComingMsg(msgEntity);
                    }
                    break;
                // Speak grant: on retcode 0 AudioProc.NewSpeak runs, playback on that call is
                // stopped if active and recording starts, all before the listener is served; a
                // refused request changes no audio state.
                case MessengerUtil.Poc_SpeakApply_Rsp:
                    SpeakApplyRsp speakApplyRsp = JSON.parseObject(data, SpeakApplyRsp.class);
                    if (speakApplyRsp.getnRetCode() == 0) {

                        AudioProc.NewSpeak(0);

                        //如果有正在播放则停止播放，并开启录音
                        if (AudioWrapper.getInstance().isPlaying(speakApplyRsp.getnCallID())) {
                            AudioWrapper.getInstance().stopListen(speakApplyRsp.getnCallID());
                        }
                        AudioWrapper.getInstance().startRecord(speakApplyRsp.getnCallID());
                    }
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ISpeakApplyListener) {
                            ((ISpeakApplyListener) iBaseRspListener).onSuccess(speakApplyRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // The speak release reply only serves listeners; no audio call is made in this
                // case.
                case MessengerUtil.Poc_SpeakRelease_Rsp:
                    SpeakReleaseRsp speakReleaseRsp = JSON.parseObject(data, SpeakReleaseRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ISpeakReleaseListener) {
                            ((ISpeakReleaseListener) iBaseRspListener).onSuccess(speakReleaseRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // Call setup reply: on success AudioProc receives the call id with 1, as for a
                // monitored group, then ICallApplyListener instances are served.
                case MessengerUtil.Poc_CallApply_Rsp:
                    CallApplyRsp callApplyRsp = JSON.parseObject(data, CallApplyRsp.class);
                    if (callApplyRsp.getnRetCode() == 0) {
                        AudioProc.SetCallID(callApplyRsp.getnCallID(), 1);
                    }
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ICallApplyListener) {
                            ((ICallApplyListener) iBaseRspListener).onSuccess(callApplyRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // The release reply passes the call id to AudioProc with 2, as the
                // server-initiated release case does.
                case MessengerUtil.Poc_CallRelease_Rsp:
                    CallReleaseRsp callReleaseRsp = JSON.parseObject(data, CallReleaseRsp.class);
                    if (callReleaseRsp.getnRetCode() == 0) {
                        AudioProc.SetCallID(callReleaseRsp.getnCallID(), 2);
                    }
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ICallReleaseListener) {
                            ((ICallReleaseListener) iBaseRspListener).onSuccess(callReleaseRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // Media message, insert and break replies have no side effects here; they only
                // serve listeners of the matching interface.
                case MessengerUtil.Poc_MediaMsg_Rsp:
                    MediaMsgRsp mediaMsgRsp = JSON.parseObject(data, MediaMsgRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ISendMediaMsgListener) {
                            ((ISendMediaMsgListener) iBaseRspListener).onSuccess(mediaMsgRsp);
                            iterator.remove();
                        }
                    }
                    break;
                case MessengerUtil.Poc_CallInsert_Rsp:
                    CallInsertRsp callInsertRsp = JSON.parseObject(data, CallInsertRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ICallInsertListener) {
                            ((ICallInsertListener) iBaseRspListener).onSuccess(callInsertRsp);
                            iterator.remove();
                        }
                    }
                    break;
                case MessengerUtil.Poc_CallBreak_Rsp:

                    CallBreakRsp callBreakRsp = JSON.parseObject(data, CallBreakRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ICallBreakListener) {
                            ((ICallBreakListener) iBaseRspListener).onSuccess(callBreakRsp);
                            iterator.remove();
                        }
                    }
                    break;
                // These cases end at once, so such frames do nothing beyond the timeout clearing
                // before the switch.
                case Poc_CalledSearch_Rsp:
                    break;
                case Poc_SpeakApply_Req:
                    break;
                case Common_Login_Req:
                    break;
                case Common_Logout_Req:
                    break;
                case MessengerUtil.Common_HeartBeat_Req:
                    break;
                // The heartbeat reply serves ISendHeartBeatListener; since any frame that gets
                // past the early return clears WAITING_TIME_OUT, each heartbeat reply does too.
                case MessengerUtil.Common_HeartBeat_Rsp:
                    SendHeartBeatRsp sendHeartBeatRsp = JSON.parseObject(data, SendHeartBeatRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ISendHeartBeatListener) {
                            ((ISendHeartBeatListener) iBaseRspListener).onSuccess(sendHeartBeatRsp);
                            iterator.remove();
                        }
                    }
                    break;

                // Video requests and replies are forwarded as parsed, under their own ids.
                case Video_Call_Req:
                    VideoCallReq videoCallReq = JSON.parseObject(data, VideoCallReq.class);
                    postToVideo(MessengerUtil.Video_Call_Req, videoCallReq);
                    break;
                case Video_Call_Rsp:
                    VideoCallRsp videoCallRsp = JSON.parseObject(data, VideoCallRsp.class);
                    postToVideo(MessengerUtil.Video_Call_Rsp, videoCallRsp);
                    break;
                // Ack, cancel and both bye messages are folded into a VideoCallRsp posted under
                // Video_Call_Rsp, so the receiver follows one id: ack becomes retcode 200 with the
                // SDP, cancel 487, and bye request or reply 650, each keeping the call id.
                case Video_Call_Ack:
                    VideoCallAck videoCallAck = JSON.parseObject(data, VideoCallAck.class);
                    VideoCallRsp videoCallackRsp = new VideoCallRsp();
                    videoCallackRsp.setnRetCode(200);
                    videoCallackRsp.setcCallID(videoCallAck.getcCallID());
                    videoCallackRsp.setcSdp(videoCallAck.getcSdp());
                    // VideoCallState
                    postToVideo(MessengerUtil.Video_Call_Rsp, videoCallackRsp);
                    break;
                case Video_Call_Cancel:
                    VideoCallCancel videoCallCancel = JSON.parseObject(data, VideoCallCancel.class);
                    VideoCallRsp videoCallcancelRsp = new VideoCallRsp();
                    videoCallcancelRsp.setnRetCode(487);
                    videoCallcancelRsp.setcCallID(videoCallCancel.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Video_Call_Rsp, videoCallcancelRsp);
                    break;
                // A bye from either side yields the same 650 state, so the receiver sees a remote
                // bye and the reply to its own bye alike.
                case Video_Call_Bye_Req:
                    VideoCallByeReq videoCallByeReq = JSON.parseObject(data, VideoCallByeReq.class);
                    VideoCallRsp videoCallbyeRsp = new VideoCallRsp();
                    videoCallbyeRsp.setnRetCode(650);
                    videoCallbyeRsp.setcCallID(videoCallByeReq.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Video_Call_Rsp, videoCallbyeRsp);

                    break;
                case Video_Call_Bye_Rsp:
                    VideoCallByeRsp videoCallByeRsp = JSON.parseObject(data, VideoCallByeRsp.class);
                    VideoCallRsp videoCallbye2Rsp = new VideoCallRsp();
                    videoCallbye2Rsp.setnRetCode(650);
                    videoCallbye2Rsp.setcCallID(videoCallByeRsp.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Video_Call_Rsp, videoCallbye2Rsp);
                    break;
                // Control requests pass through unchanged under their own id.
                case Video_Control_Req:
                    VideoControlReq videoControlReq = JSON.parseObject(data, VideoControlReq.class);
                    postToVideo(MessengerUtil.Video_Control_Req, videoControlReq);
                    break;
                //realtime
                case Voip_Call_Req:
                    // VoIP cases mirror the video ones, converting into VoipCallRsp with the same
                    // codes 200, 487 and 650 and posting under Voip_Call_Rsp.
                    VoipCallReq voipCallReq = JSON.parseObject(data, VoipCallReq.class);
                    postToVideo(MessengerUtil.Voip_Call_Req, voipCallReq);
                    break;
                case Voip_Call_Rsp:
                    VoipCallRsp voipCallRsp = JSON.parseObject(data, VoipCallRsp.class);
                    postToVideo(MessengerUtil.Voip_Call_Rsp, voipCallRsp);
                    break;
                case Voip_Call_Ack:
                    VoipCallAck voipCallAck = JSON.parseObject(data, VoipCallAck.class);
                    VoipCallRsp voipCallAckRsp = new VoipCallRsp();
                    voipCallAckRsp.setnRetCode(200);
                    voipCallAckRsp.setcCallID(voipCallAck.getcCallID());
                    voipCallAckRsp.setcSdp(voipCallAck.getcSdp());
                    // VideoCallState
                    postToVideo(MessengerUtil.Voip_Call_Rsp, voipCallAckRsp);
                    break;
                case Voip_Call_Cancel:
                    VoipCallCancel voipCallCancel = JSON.parseObject(data, VoipCallCancel.class);
                    VoipCallRsp voipCallCancelRsp = new VoipCallRsp();
                    voipCallCancelRsp.setnRetCode(487);
                    voipCallCancelRsp.setcCallID(voipCallCancel.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Voip_Call_Rsp, voipCallCancelRsp);
                    break;
                case Voip_Call_Bye_Req:
                    VoipCallByeReq voipCallByeReq = JSON.parseObject(data, VoipCallByeReq.class);
                    VoipCallRsp voipCallByeRsp = new VoipCallRsp();
                    voipCallByeRsp.setnRetCode(650);
                    voipCallByeRsp.setcCallID(voipCallByeReq.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Voip_Call_Rsp, voipCallByeRsp);
                    break;
                case Voip_Call_Bye_Rsp:
                    VoipCallByeRsp voipCallByeRsp1 = JSON.parseObject(data, VoipCallByeRsp.class);
                    VoipCallRsp voipCallState = new VoipCallRsp();
                    voipCallState.setnRetCode(650);
                    voipCallState.setcCallID(voipCallByeRsp1.getcCallID());
                    // VideoCallState
                    postToVideo(MessengerUtil.Voip_Call_Rsp, voipCallState);
                    break;
                // Dispatch request and reply are accepted without action.
                case Voip_Dispatch_Req:

                    break;
                case Voip_Dispatch_Rsp:

                    break;
                // Conference notifications are forwarded as parsed under their own id.
                case Voip_Conference_Ws_Notify:
                    VoipConferenceWsNotify voipConferenceWsNotify = JSON.parseObject(data, VoipConferenceWsNotify.class);
                    postToVideo(MessengerUtil.Voip_Conference_Ws_Notify, voipConferenceWsNotify);
                    break;

                // The dispatcher call reply serves ICallDispatcherListener; no audio or stored
                // state changes here.
                case MessengerUtil.Common_CallDc_Rsp:
                    CommonCallDcRsp callDcRsp = JSON.parseObject(data, CommonCallDcRsp.class);
                    while (iterator.hasNext()) {
                        IBaseRspListener iBaseRspListener = iterator.next();
                        if (iBaseRspListener instanceof ICallDispatcherListener) {
                            ((ICallDispatcherListener) iBaseRspListener).onSuccess(callDcRsp);
                            iterator.remove();
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // An exception in parsing or in a callback ends handling of this frame only; listeners
            // already served have been removed, and the rest stay in the list with their timeouts
            // still pending.
            e.printStackTrace();
        }
    }

    /**
     * The waiting listeners as they are now; remove() takes the last one out of baseRspListenerList.
     * A listener may so send its next request (which adds a listener) while they are being served.
     */
    private static Iterator<IBaseRspListener> waiting() {
        // The copy is made once per frame, so listeners added while callbacks run wait for the
        // next frame, and removals go to the live list instead of the copy, so the walk never sees
        // the list change under it.
        final Iterator<IBaseRspListener> copy = new ArrayList<>(baseRspListenerList).iterator();
        return new Iterator<IBaseRspListener>() {
            IBaseRspListener last;

            public boolean hasNext() {
                return copy.hasNext();
            }

            public IBaseRspListener next() {
                // Records the listener just returned so remove() knows which one to take out of
                // the live list.
                return last = copy.next();
            }

            public void remove() {
                baseRspListenerList.remove(last);
                // Cancels the pending CONNECTION_TIME_OUT whose obj is this listener, so a served
                // listener does not also get onFailure.
                mTimeOutHandler.removeMessages(PocCfgManager.CONNECTION_TIME_OUT, last);
            }
        };
    }

    /**
     * Sets up the subscription for calls handed over from the POC side; each call registers a new
     * callback object with MagicMessenger.
     */
    public static void init() {
        //poc 调用video
        initPoc2Call();

    }

    /**
     * Receives video and VoIP requests on MAGIC_POC_TO_CALL under the data key and hands them to
     * the call session callback held by VideoCfgManager.
     */
    private static void initPoc2Call() {
        //接受callsession inComingVideoCall inComingVoipCall
        MagicMessenger.subscribe("MAGIC_POC_TO_CALL", new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {

                Object object = bundle.get("data");
                // The type checks pick the callback method; any other object under data, or none,
                // is ignored.
                if(object instanceof VideoCallReq){
                    VideoCallReq videoCallReq= (VideoCallReq) object;
                    VideoCfgManager.getInstance().getiCallSessionCallBack().inComingVideoCall(videoCallReq);
                }else if(object instanceof VoipCallReq){
                    VoipCallReq voipCallReq= (VoipCallReq) object;
                    VideoCfgManager.getInstance().getiCallSessionCallBack().inComingVoipCall(voipCallReq);
                }
            }
        });
    }

}
