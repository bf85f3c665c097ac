/*
 * Tracks incoming video and VoIP call sessions in a shared list and drives each one through
 * numbered states on the main thread. Incoming-call callbacks find or create a session. They
 * refuse the call when the phone is in use, when another active session with the same isVoip flag
 * exists, or, for VoIP, when the caller is not on the allow-list. Otherwise they forward the
 * request through MagicMessenger and queue state 2. Status callbacks turn response codes into
 * states 3, 5 or 6, which WorkHandler acts on. getInstance must run before obtainMessage, because
 * it creates the handler.
 */
package com.priverel.video.manager;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.priverel.poc.manager.SettingManager;
import com.priverel.utils.GetSystemInfoUtil;
import com.priverel.utils.LogUtils;
import com.priverel.utils.RingControl;
import com.priverel.video.bean.CallSessionImpl;
import com.priverel.websocket.messenger.MagicMessenger;
import com.priverel.websocket.request.VideoCallReq;
import com.priverel.websocket.request.VideoControlReq;
import com.priverel.websocket.request.VoipCallReq;
import com.priverel.websocket.response.VideoCallRsp;
import com.priverel.websocket.response.VoipCallRsp;
import com.priverel.websocket.response.VoipConferenceWsNotify;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CallSessionManager implements ICallManager {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile CallSessionManager callSessionManager;
    private static HandlerThread handlerThread;
    /**
     * Holds every known session; all reads and changes are made while synchronized on this list.
     */
    private final List<CallSessionImpl> callsList;
    /**
     * Static and created only once, inside getInstance; it runs on the main looper, so every state
     * transition is handled on the main thread.
     */
    private static WorkHandler msgHandler;
    /**
     * Overwritten by each incoming or status callback, so it only holds the call id of the most
     * recent callback.
     */
    private String mCallId;
    /**
     * Allow-list of caller numbers for VoIP calls; null or empty means any caller may get through.
     */
    private String[] dcCalls; //音视频限制拨打
    private OnCallStateChangeListener onCallStateChange;

    public List<CallSessionImpl> getCallsList() {
        return callsList;
    }

    /**
     * Stores the given array reference as is; later changes to that array change the allow-list.
     */
    public void setDcCalls(String[] numbers) {
        dcCalls = numbers;
    }

    public String[] getDcCalls() {
        return dcCalls;
    }

    public void setOnCallStateChangeListener(OnCallStateChangeListener listener) {
        this.onCallStateChange = listener;
    }

    private CallSessionManager(){
        callsList = new ArrayList<>();
    }

    /**
     * Drops every pending handler message, including armed 30-second timeouts, but leaves the
     * sessions in callsList.
     */
    public void recycle() {
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the handler before publishing the instance, so any thread that sees a non-null
     * instance can also use msgHandler.
     */
    public static CallSessionManager getInstance(){
        if (callSessionManager == null) {
            synchronized (CallSessionManager.class) {
                if (callSessionManager == null) {
                    CallSessionManager instance = new CallSessionManager();
                    if (msgHandler == null) {
                        msgHandler = new WorkHandler(Looper.getMainLooper(), instance);
                    }
                    callSessionManager = instance;
                }
            }
        }
        return callSessionManager;
    }

    /**
     * Maps SIP-style response codes, as strings, to display text; handleCallState's default branch
     * looks codes up here, and an unlisted code yields a null message.
     */
    private static final Map<String, String> statusComments;
    static {
        statusComments = new HashMap<String, String>() {{
            put("100", "尝试");
            put("180", "振铃");
            put("181", "呼叫正在转发");
            put("182", "排队");
            put("183", "会话进行");
            //3xx
            put("300", "多选择");
            put("301", "永久移除");
            put("302", "暂时移除");
            put("305", "用户代理");
            put("380", "可选择服务");
            //4xx
            put("400", "错误请求");
            put("401", "未鉴权");
            put("402", "Payment Required");
            put("403", "禁止");
            put("404", "用户不在线");
            put("405", "方法不允许");
            put("406", "不接受");
            put("407", "代理服务器要求鉴权");
            put("408", "请求超时");
            put("410", "Gone");
            put("413", "请求过大");
            put("414", "过长");
            put("415", "不支持媒体类型");
            put("416", "不支持的URI方案");
            put("420", "错误扩展");
            put("421", "扩展要求");
            put("423", "间隔太短");
            put("477", "发送失败");
            put("480", "对方不在线,已挂断");
            put("481", "呼叫/事务不存在");
            put("482", "环路检测");
            put("483", "跳数太多");
            put("484", "地址不完整");
            put("485", "不明确");
            put("486", "对方忙");
            put("487", "请求终止");
            put("488", "此处不接受");
            put("491", "请求挂起响应");
            put("493", "无法加密");
            put("494", "对方已开启免打扰模式");
            //5xx
            put("500", "服务器内部错误");
            put("501", "不可实现");
            put("502", "错误网关");
            put("503", "服务不可用");
            put("504", "服务器超时");
            put("505", "不支持版本");
            put("513", "消息过大");
            //6xx
            put("600", "对方忙");
            put("603", "对方已拒绝,已挂断");
            put("604", "用户不存在");
            put("606", "无法接受");
            put("641", "用户不存在");
            put("650", "已挂断");
        }};
    };

    /**
     * Handles an incoming video call: it registers the session, refuses with 603 if busy, and
     * otherwise hands the request on and queues state 2.
     */
    @Override
    public void IncomingCall_cb(VideoCallReq videoCallReq) {
        synchronized (callsList) {
            mCallId = videoCallReq.getcCallID();
            LogUtils.d("IncomingCall_cb " + getCallSession(mCallId));
            CallSessionImpl callInfo = getCallSession(mCallId);
            // A repeated callback for the same call id reuses the existing session, and its mode
            // and contact are not updated.
            if (callInfo == null) {
                callInfo = new CallSessionImpl();
                callInfo.setCallId(mCallId);
                callInfo.setCallMode(videoCallReq.getnCallMode());
                callInfo.setRemoteContact(videoCallReq.getcCallingUserName());
                callsList.add(callInfo);
                LogUtils.d("IncomingCall_cb " + videoCallReq.getcCallID());
            }
            // On a busy phone it replies 603 and drops the session just added, so no state message
            // is ever queued for it.
            if (GetSystemInfoUtil.phoneIsInUse()){
                VideoCallRsp videoCallRsp = new VideoCallRsp();
                videoCallRsp.setcCallID(mCallId);
                videoCallRsp.setnRetCode(603);
                VideoCfgManager.getInstance().videoCallRsp(videoCallRsp);
                callSessionManager.removeCallSession(callInfo.getmCallId());
                return;
            }

            LogUtils.d("calls.length " + callsList.size());
            // Any other session that has not ended and is not VoIP counts as a video call in
            // progress, so the new call is refused with 603.
            for (int i = 0; i < callsList.size(); i++) {
                Log.e(TAG,"SipCallSessionImplcallId=" + callsList.get(i).getmCallId() + "FromCAllId" + mCallId  + "state=" + callsList.get(i).getmCallState());
                @SuppressWarnings("unused")
                String remoteContact = callsList.get(i).getRemoteContact();
                if (!callsList.get(i).isAfterEnded()
                        && !callsList.get(i).getmCallId().equals(mCallId) && !callsList.get(i).isVoip()) {
                    VideoCallRsp videoCallRsp = new VideoCallRsp();
                    videoCallRsp.setcCallID(mCallId);
                    videoCallRsp.setnRetCode(603);
                    VideoCfgManager.getInstance().videoCallRsp(videoCallRsp);
                    callSessionManager.removeCallSession(callInfo.getmCallId());
                    return;
                }
            }
            Bundle bundle = new Bundle();
            // Flips the mode only on the forwarded request, not on the session: 1 becomes 2, and
            // any other value becomes 1.
            videoCallReq.setnCallMode(videoCallReq.getnCallMode()==1?2:1);
            bundle.putParcelable("data", videoCallReq);
            MagicMessenger.post("MAGIC_POC_TO_CALL", bundle);
            // State 2 makes WorkHandler send 101 and 180 and, where it applies, start ringing.
            callInfo.setCallState(2);
            obtainMessage(callInfo, 0l);
        }
    }

    /**
     * Handles an incoming VoIP call. The call counts as video when its SDP has a video media line
     * or the caller type is 8.
     */
    @Override
    public void on_incoming_call(VoipCallReq voipCallReq) {
        // 判断语音通话还是视频通话
        boolean isVideo = false;
        if (voipCallReq.getcSdp().contains("m=video")) {
            isVideo = true;
        }
        if (voipCallReq.getnCallingUserType() == 8) {
            isVideo = true;
        }
        voipCallReq.setVideo(isVideo);

        synchronized (callsList) {
            mCallId = voipCallReq.getcCallID();
            LogUtils.d("IncomingCall_cb " + getCallSession(mCallId));
            CallSessionImpl callInfo = getCallSession(mCallId);
            if (callInfo == null) {
                callInfo = new CallSessionImpl();
                callInfo.setCallId(mCallId);
                // Caller type takes priority over media: type 8 gives mode 6, type 7 gives mode 5,
                // then video gives 4 and audio gives 3.
                int calMode;
                // 根据不同的语音服务加入不同的邀请类型
                if (voipCallReq.getnCallingUserType() == 8) {
                    calMode = 6;
                } else if (voipCallReq.getnCallingUserType() == 7) {
                    calMode = 5;
                } else if (isVideo) {
                    calMode = 4;
                } else {
                    calMode = 3;
                }
                callInfo.setCallMode(calMode);
                callInfo.setRemoteContact(voipCallReq.getcCallingUserName());
                callsList.add(callInfo);
                LogUtils.d("IncomingCall_cb " + voipCallReq.getcCallID());
            }
            // 仅允许限制列表中的号码呼入
            if (dcCalls != null && dcCalls.length > 0) {
                // The caller number must match an entry exactly, because List.contains uses
                // equals.
                List<String> dccs = Arrays.asList(dcCalls);
                if (!dccs.contains(voipCallReq.getcCallingUserNum())) {
                    CallSessionHelper.voipRefuse(mCallId);
                    return;
                }
            }

            // 是否在用，在用则返回忙
            if (GetSystemInfoUtil.phoneIsInUse()) {
                CallSessionHelper.voipRefuse(mCallId);
                return;
            }

            // Only one VoIP call may be active at a time; a second one with a different id is
            // refused.
            for (int i = 0; i < callsList.size(); i++) {
                Log.e(TAG, "SipCallSessionImplcallId=" + callsList.get(i).getmCallId() +
                        "FromCAllId" + mCallId + "state=" + callsList.get(i).getmCallState());
                @SuppressWarnings("unused")
                String remoteContact = callsList.get(i).getRemoteContact();
                if (!callsList.get(i).isAfterEnded()
                        && !callsList.get(i).getmCallId().equals(mCallId)
                        && callsList.get(i).isVoip()) {
                    CallSessionHelper.voipRefuse(mCallId);
                    return;
                }
            }

            // The request goes out with the isVideo flag set above, so the receiver can pick the
            // call UI.
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", voipCallReq);
            MagicMessenger.post("MAGIC_POC_TO_CALL", bundle);
            callInfo.setCallState(2);
            obtainMessage(callInfo, 0L);
        }
    }

    /**
     * Applies a VoIP status response to its session and routes the code through handleCallState.
     */
    @Override
    public void on_call_state(VoipCallRsp callRsp) {
        synchronized (callsList) {
            mCallId = callRsp.getcCallID();
            CallSessionImpl callInfo = getCallSession(mCallId);
            // Responses for unknown or already removed call ids are ignored.
            if (callInfo == null) return;
            callInfo.setmCallStateCode(callRsp.getnRetCode());
            callInfo.setRemoteSdp(callRsp.getcSdp());
            LogUtils.d("callinfo callid " + callInfo.getRemoteContact() + " "
                    + callInfo.getmCallId() + "callState=" + callInfo.getmCallState());
            handleCallState(callInfo);
        }
    }

    /**
     * Forwarded straight to the listener on the calling thread, without going through the handler.
     */
    @Override
    public void video_control(VideoControlReq videoControlReq) {
        if (onCallStateChange != null) {
            onCallStateChange.onVideoControl(videoControlReq);
        }
    }

    @Override
    public void conferenceNotify(VoipConferenceWsNotify notify) {
        if (onCallStateChange != null) {
            onCallStateChange.onConferenceNotify(notify);
        }
    }

    /**
     * The video counterpart of on_call_state, sharing the same code handling.
     */
    @Override
    public void CallStatus_cb(VideoCallRsp videoCallRsp) {
        synchronized (callsList) {
            mCallId = videoCallRsp.getcCallID();
            CallSessionImpl callInfo = getCallSession(mCallId);
            if (callInfo == null) return;
            callInfo.setmCallStateCode(videoCallRsp.getnRetCode());
            callInfo.setRemoteSdp(videoCallRsp.getcSdp());
            LogUtils.d("callinfo callid " + callInfo.getRemoteContact() + " "
                    + callInfo.getmCallId() + "callState=" + callInfo.getmCallState());
            handleCallState(callInfo);
        }
    }

    /**
     * Turns a response code into a state. Example: code 200 cancels any pending timeout and queues
     * state 5, while code 486 queues state 6 at once with its text from statusComments.
     */
    private void handleCallState(CallSessionImpl callInfo) {
        switch (callInfo.getmCallStateCode()) {
            case 180:
                callInfo.setMessage("响铃中");
                callInfo.setCallState(3);
                obtainMessage(callInfo, 0L);
                break;
            case 101:
                // removeMessages(6) with no object cancels pending hang-ups for every session, not
                // only this one.
                msgHandler.removeMessages(6);
                callInfo.setMessage("对方无响应");
                callInfo.setCallState(6);
                // A 101 sets up a hang-up in 30000 ms unless a later 180, 200 or other code
                // arrives first.
                obtainMessage(callInfo, 30000L);
                break;
            case 200:
                callInfo.setMessage("接听中");
                msgHandler.removeMessages(6);
                // Also clears any queued ringing step for this session, so a ring cannot start
                // after the call is answered.
                msgHandler.removeMessages(3, callInfo);
                callInfo.setCallState(5);
                obtainMessage(callInfo, 0L);
                break;
            default:
                msgHandler.removeMessages(6);
                // Codes missing from the table leave the message null, while the session still
                // ends.
                String msg = statusComments.get(String.valueOf(callInfo.getmCallStateCode()));
                callInfo.setMessage(msg);
                callInfo.setCallState(6);
                obtainMessage(callInfo, 0L);
                break;
        }
    }

    /**
     * Linear search that returns the first match or null; callers hold the callsList lock, and
     * every stored id must be non-null.
     */
    private CallSessionImpl getCallSession(String mCallId) {
        for (CallSessionImpl callInfo : callsList) {
            if (callInfo.getmCallId().equals(mCallId)) {
                return callInfo;
            }
        }
        return null;
    }

    /**
     * Executes queued state transitions for a session: message.what is the state and message.obj
     * is the session.
     */
    private static class WorkHandler extends Handler {

        /**
         * Weak so that a queued message does not keep the manager alive; messages that arrive
         * after it is collected are dropped.
         */
        private WeakReference<CallSessionManager> sr;

        public WorkHandler(Looper looper, CallSessionManager callSessionManager) {
            super(looper);
            sr = new WeakReference<>(callSessionManager);

        }


        @Override
        public void handleMessage(Message msg) {
            CallSessionManager mCallMgr = sr.get();
            if (mCallMgr == null) {
                return;
            }
            // Messages without a session, such as ones sent by other code, are ignored.
            CallSessionImpl callInfo = (CallSessionImpl) msg.obj;
            if (callInfo == null) {
                return;
            }
            // Restores the state captured when the message was queued, because setCallState may
            // have been called since, as in case 3 before its delayed hang-up.
            callInfo.setCallState(msg.what);
            // 判断和处理不同的状态
            switch (msg.what) {
                // Mode 1 or 2 is a video call and replies on the video channel; every other mode
                // replies on the VoIP channel.
                case 2:
                    if (callInfo.getCallMode() == 1
                            || callInfo.getCallMode() == 2) {
                        // With auto media on, a video call skips state 3, so it neither rings nor
                        // gets a 30-second timeout.
                        if (!SettingManager.getInstance().isAutoMedia()) {
                            callInfo.setCallState(3);
                            mCallMgr.obtainMessage(callInfo, 0);
                        }
                        VideoCallRsp videoCallRsp = new VideoCallRsp();
                        videoCallRsp.setcCallID(callInfo.getmCallId());
                        videoCallRsp.setnRetCode(101);
                        VideoCfgManager.getInstance().videoCallRsp(
                                videoCallRsp);
                        VideoCallRsp videoCallRsp180 = new VideoCallRsp();
                        videoCallRsp180.setcCallID(callInfo.getmCallId());
                        videoCallRsp180.setnRetCode(180);
                        VideoCfgManager.getInstance().videoCallRsp(
                                videoCallRsp180);
                    } else {
                        // VoIP calls always move to state 3, so they always ring and time out
                        // unless answered.
                        callInfo.setCallState(3);
                        mCallMgr.obtainMessage(callInfo, 0);
                        VoipCallRsp voipCallRsp = new VoipCallRsp();
                        voipCallRsp.setcCallID(callInfo.getmCallId());
                        voipCallRsp.setnRetCode(101);
                        VideoCfgManager.getInstance().voipCallRsp(voipCallRsp);
                        VoipCallRsp voipCallRsp1 = new VoipCallRsp();
                        voipCallRsp1.setcCallID(callInfo.getmCallId());
                        voipCallRsp1.setnRetCode(180);
                        VideoCfgManager.getInstance().voipCallRsp(voipCallRsp1);
                    }
                    break;
                case 3:
                    RingControl.ringStartControl(true);
                    // 30 秒内未接通则按超时挂断
                    callInfo.setCallState(6);
                    // Code 408 marks this hang-up as a timeout, so case 6 sends a 408 reply to the
                    // far end.
                    callInfo.setmCallStateCode(408);
                    mCallMgr.obtainMessage(callInfo, 30000);
                    break;
                // Answered or connected: ringing stops and the listener sees the session with its
                // state.
                case 5:
                case 4:
                    RingControl.ringStartControl(false);
                    if (mCallMgr.onCallStateChange != null) {
                        mCallMgr.onCallStateChange.onCallStateChanged(callInfo);
                    }
                    break;
                // Removes the session before the listener runs, so getCallsList no longer contains
                // it during the callback.
                case 6:
                    // 挂断
                    mCallMgr.removeCallSession(callInfo.getmCallId());
                    RingControl.ringStartControl(false);
                    if (mCallMgr.onCallStateChange != null) {
                        mCallMgr.onCallStateChange.onCallStateChanged(callInfo);
                    }
                    // Only the timeout path sends 408; hang-ups for other codes come from the far
                    // end and get no reply here.
                    if (callInfo.getmCallStateCode() == 408) {
                        if (callInfo.getCallMode() == 1
                                || callInfo.getCallMode() == 2) {
                            VideoCallRsp videoCallRsp = new VideoCallRsp();
                            videoCallRsp.setcCallID(callInfo.getmCallId());
                            videoCallRsp.setnRetCode(408);
                            VideoCfgManager.getInstance().videoCallRsp(
                                    videoCallRsp);
                        } else {
                            VoipCallRsp voipCallRsp = new VoipCallRsp();
                            voipCallRsp.setcCallID(callInfo.getmCallId());
                            voipCallRsp.setnRetCode(408);
                            VideoCfgManager.getInstance().voipCallRsp(voipCallRsp);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Removes every session with the given call id.
     */
    public void removeCallSession(String mCallID) {
        synchronized (callsList) {
            LogUtils.d("for force hangup"+callsList.size() + "  vs  " + mCallID);
            // Removing through the iterator avoids ConcurrentModificationException while walking
            // the list.
            Iterator<CallSessionImpl> ite = callsList.iterator();
            while(ite.hasNext()){
                CallSessionImpl temp = ite.next();
                if(temp.getmCallId().equals(mCallID))
                    ite.remove();
            }
        }
    }

    /**
     * Registers an outgoing or external call id with the given mode; an existing session keeps its
     * original mode.
     */
    public void updateCallId(String callId, int mode) {
        synchronized (callsList) {
            CallSessionImpl callInfo = getCallSession(callId);
            if (callInfo == null) {
                callInfo = new CallSessionImpl();
                callInfo.setCallId(callId);
                callInfo.setCallMode(mode);
                callsList.add(callInfo);
            }
        }
    }

    /**
     * Queues the session on the main-thread handler; a delay of 0 runs it as soon as the looper is
     * free, and delays are in milliseconds.
     */
    public void obtainMessage(CallSessionImpl callSession, long delay) {
        Message message = msgHandler.obtainMessage();
        message.obj = callSession;
        // The state is read now, so later setCallState calls do not change what this message will
        // apply.
        message.what = callSession.getmCallState();
        msgHandler.sendMessageDelayed(message, delay);
    }

    /**
     * Receives state changes from the handler thread, plus video-control and conference events
     * forwarded directly.
     */
    public interface OnCallStateChangeListener {
        void onCallStateChanged(CallSessionImpl callSession);
        void onVideoControl(VideoControlReq videoControlReq);
        void onConferenceNotify(VoipConferenceWsNotify conferenceNotify);
    }

    /**
     * Adapter with empty bodies, so a listener overrides only the callbacks it needs.
     */
    public static abstract class AbstractOnCallStateChangeListener implements OnCallStateChangeListener {
        @Override
        public void onCallStateChanged(CallSessionImpl callSession){}
        @Override
        public void onVideoControl(VideoControlReq videoControlReq){}
        @Override
        public void onConferenceNotify(VoipConferenceWsNotify conferenceNotify){}
    }

}
