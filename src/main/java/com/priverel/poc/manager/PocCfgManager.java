/*
 * Client entry point for server requests: each public method builds a request object and passes it
 * to MessengerUtil.packetAndSend, together with a per-request type code and an optional response
 * listener. A login overload has to run first, because it hashes the password, queues the login
 * listener, makes sure at least one callback handle is registered and opens the WebSocket with the
 * login request. The listener lists are static fields of MessengerUtil, so this singleton,
 * register/unRegister and unRegisterAll all work on the same lists. Call dispatch keeps its last
 * request in a field so that hangupCallDispatcher can resend it, and GPS reports go out over UDP
 * or into a shared list.
 */
package com.priverel.poc.manager;

import android.os.Build;
import android.text.TextUtils;

import com.priverel.RtcManager;
import com.priverel.poc.PocCallbackCoreHandle;
import com.priverel.poc.PocCallbackHandle;
import com.priverel.poc.bean.GpsNotifyBean;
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
import com.priverel.utils.Constant;
import com.priverel.utils.GetSystemInfoUtil;
import com.priverel.utils.MD5Utils;
import com.priverel.utils.MessengerUtil;
import com.priverel.utils.ShareUtils;
import com.priverel.utils.UdpReqUtil;
import com.priverel.video.manager.VideoCfgManager;
import com.priverel.websocket.manager.WebSocketManager;
import com.priverel.websocket.request.CallApplyReq;
import com.priverel.websocket.request.CallBreakReq;
import com.priverel.websocket.request.CallInsertReq;
import com.priverel.websocket.request.CallReleaseReq;
import com.priverel.websocket.request.CommonCallDcReq;
import com.priverel.websocket.request.CommonSendServerMsgReq;
import com.priverel.websocket.request.CommonSosReq;
import com.priverel.websocket.request.LoginReq;
import com.priverel.websocket.request.LogoutReq;
import com.priverel.websocket.request.MediaMsgReq;
import com.priverel.websocket.request.MonitorGroupReq;
import com.priverel.websocket.request.QueryGroupListReq;
import com.priverel.websocket.request.SendHeartBeatReq;
import com.priverel.websocket.request.SpeakApplyReq;
import com.priverel.websocket.request.SpeakReleaseReq;
import com.priverel.websocket.response.CalledReleaseRsp;
import com.priverel.websocket.response.CalledSearchRsp;
import com.priverel.websocket.response.CommonCallDcRsp;
import com.normetix.audio.AudioWrapper;

import java.util.List;

/**
 * 对poc核心功能的请求管理
 */

public class PocCfgManager {
    /**
     * Values for callState: FREE 0, CALING 1, INCALLING 2.
     */
    public static final int CALING = 1;
    public static final int FREE = 0;
    public static final int INCALLING = 2;
    private static volatile PocCfgManager pocCfgManager = null;
    /**
     * Public and static, starting at FREE (0); this class declares it but never assigns it.
     */
    public static int callState = 0;
    public static int CONNECTION_TIME_OUT = 1;//连接超时
    /**
     * getPocNetStatus returns this value unchanged; it starts at POC_NET_ON (1) and nothing in
     * this class writes it.
     */
    public static int POC_NET = 1;//poc连接状态

    public static final int POC_NET_ON = 1;

    public static final int POC_NET_OFF = 0;

    //登录密码加盐
    private static final String PASSWORD_SALT = "PASSWORD_SALT_PLACEHOLDER";


    /**
     * Private, so instances come only from getInstance; MessengerUtil is initialised each time an
     * instance is built, which happens again after unRegisterAll drops the singleton.
     */
    private PocCfgManager() {
        MessengerUtil.init();

    }


    //注册监听
    public void register(PocCallbackHandle pocCallbackListener) {
        // The list is static in MessengerUtil and shared by every instance; login adds its default
        // PocCallbackCoreHandle only when this list is empty, so a handle registered first
        // replaces that default.
        MessengerUtil.mListenerList.add(pocCallbackListener);
    }

    //解注册监听
    public void unRegister(PocCallbackHandle pocCallbackListener) {
        MessengerUtil.mListenerList.remove(pocCallbackListener);
    }

    /**
     * Clears the singleton so the next getInstance builds a new instance, and empties both the
     * callback-handle list and the queued response listeners.
     */
    public static void unRegisterAll() {
        pocCfgManager = null;
        MessengerUtil.mListenerList.clear();
        MessengerUtil.baseRspListenerList.clear();
    }


    //单例
    public static PocCfgManager getInstance() {
        // Double-checked locking on the volatile field: the unlocked check avoids locking once the
        // instance exists, and the locked re-check stops two threads from both constructing one.
        if (pocCfgManager == null) {
            synchronized (PocCfgManager.class) {
                if (pocCfgManager == null) {
                    pocCfgManager = new PocCfgManager();
                }
            }
        }
        return pocCfgManager;
    }


    /**
     * 获取Poc连接状态
     */
    public int getPocNetStatus() {
        return POC_NET;
    }


    /**
     * 登录连接poc
     */
    public void login(String ip, String id, String password, ILoginRspListener iLoginRspListener) {

        // A null or empty ip throws before anything is stored or queued; id and password are not
        // checked.
        if (TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("ip is null");
        }
        // The password is MD5-encoded, the salt is appended to that digest and the result is
        // encoded again; only this hash goes into LoginReq.
        String md5Code = MD5Utils.encode(MD5Utils.encode(password) + PASSWORD_SALT);
        // The user number is stored under the "number" key before connecting, so it is saved
        // whatever the connection outcome.
        ShareUtils.put(RtcManager.mContext, "number", id);
        // This overload sends MEID and ICCID as empty strings, along with the device manufacturer
        // and model and a fixed final argument of 1.
        LoginReq loginReq = new LoginReq(id, "", md5Code, "", Build.MANUFACTURER, Build.MODEL, 1);
        // Queued before connecting. Each call adds one entry, and in this class only unRegisterAll
        // removes them.
        MessengerUtil.baseRspListenerList.add(iLoginRspListener);
        // Makes sure the handle list is non-empty before connecting; skipped if the caller has
        // already registered a handle.
        if (MessengerUtil.mListenerList.size() == 0) {
            MessengerUtil.mListenerList.add(new PocCallbackCoreHandle());
        }

        // Set before connect: login goes on and logout goes off, which undoes the flag a previous
        // logout() set.
        WebSocketManager.getInstance().setLogin(true);
        WebSocketManager.getInstance().setLogout(false);

        WebSocketManager.getInstance().connect("ws://" + ip + "/ws", loginReq);
    }

    /**
     * 登录连接poc
     */
    public void login(String ip, String id, String password, String meid, int type,ILoginRspListener iLoginRspListener) {

        // Same checks and order as the three-argument login; only the LoginReq contents differ.
        if (TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("ip is null");
        }
        String md5Code = MD5Utils.encode(MD5Utils.encode(password) + PASSWORD_SALT);
        ShareUtils.put(RtcManager.mContext, "number", id);
        // This overload takes MEID from the caller and reads ICCID from GetSystemInfoUtil through
        // the app context at login time.
        LoginReq loginReq = new LoginReq(id, meid, md5Code, GetSystemInfoUtil.getICCID(RtcManager.mContext), Build.MANUFACTURER, Build.MODEL, 1);
        MessengerUtil.baseRspListenerList.add(iLoginRspListener);
        if (MessengerUtil.mListenerList.size() == 0) {
            MessengerUtil.mListenerList.add(new PocCallbackCoreHandle());
        }

        WebSocketManager.getInstance().setLogin(true);
        WebSocketManager.getInstance().setLogout(false);

        WebSocketManager.getInstance().connect("ws://" + ip + "/ws", loginReq);
    }


    /**
     * Same flow as the full login overload, except that it has no empty-ip check and connects
     * through connectNewServer instead of connect.
     */
    public void loginNewServer(String ip, String id, String password, String meid, int type,ILoginRspListener iLoginRspListener) {

        String md5Code = MD5Utils.encode(MD5Utils.encode(password) + PASSWORD_SALT);
        ShareUtils.put(RtcManager.mContext, "number", id);
        LoginReq loginReq = new LoginReq(id, meid, md5Code, GetSystemInfoUtil.getICCID(RtcManager.mContext), Build.MANUFACTURER, Build.MODEL, 1);
        MessengerUtil.baseRspListenerList.add(iLoginRspListener);
        if (MessengerUtil.mListenerList.size() == 0) {
            MessengerUtil.mListenerList.add(new PocCallbackCoreHandle());
        }

        WebSocketManager.getInstance().setLogin(true);
        WebSocketManager.getInstance().setLogout(false);

        WebSocketManager.getInstance().connectNewServer("ws://" + ip + "/ws", loginReq);
    }


    /**
     * 注销poc请求
     */
    public void logout(ILogoutRspListener iLogoutRspListener) {


        // The flag is set before the logout request is handed off; the next login() sets it back
        // to false.
        WebSocketManager.getInstance().setLogout(true);
        MessengerUtil.packetAndSend(new LogoutReq(), 2, iLogoutRspListener);

        // Callback handles are cleared right after the logout is handed off, so the next login
        // adds the default core handle again. Queued response listeners are not cleared here.
        MessengerUtil.mListenerList.clear();

    }

    /**
     * 发送心跳
     */
    public void sendHeartBeat(int cBattery, int nNetflow, ISendHeartBeatListener iSendHeartBeatListener) {
        // Battery level and traffic come from the caller and the network type is read now; the
        // signal strength is filled in asynchronously below.
        SendHeartBeatReq sendHeartBeatReq = new SendHeartBeatReq();
        sendHeartBeatReq.setnBattery(cBattery);//电量
        sendHeartBeatReq.setnNetflow(nNetflow);//流量使用
        sendHeartBeatReq.setcNetworkType(GetSystemInfoUtil.getNetWorkType(RtcManager.mContext));//网络类型
        // Sending happens inside the signal callback, so nothing goes out until GetSystemInfoUtil
        // reports a value; each report sends this same request object with the latest signal
        // string.
        GetSystemInfoUtil.getMobileNetworkSignal(RtcManager.mContext, new GetSystemInfoUtil.NetworkSignalListener() {
            @Override
            public void onSignalStrengthsChanged(String dbm) {
                sendHeartBeatReq.setcSignalIntensity(dbm);
                MessengerUtil.packetAndSend(sendHeartBeatReq, 999, iSendHeartBeatListener);

            }
        });


    }

    /**
     * 监听组或者取消监听组
     */
    public void monitorGroup(String cGroupNumber, int nCallMode, int nGroupHostType, IMonitorGroupListener iMonitorGroupListener) {

        // A null or empty group number returns without sending anything or calling the listener.
        if (TextUtils.isEmpty(cGroupNumber)) {
            return;
        }

        // The group number must parse as an int, or parseInt throws NumberFormatException before
        // any request is sent; local playback for that group stops before the monitor request goes
        // out.
        if (AudioWrapper.getInstance().isPlaying(Integer.parseInt(cGroupNumber))) {
            AudioWrapper.getInstance().stopListen(Integer.parseInt(cGroupNumber));
        }

        MessengerUtil.packetAndSend(new MonitorGroupReq(cGroupNumber, nCallMode, nGroupHostType), 4, iMonitorGroupListener);
    }

    /**
     * 组语音请求(即说话)
     */
    public void speakApply(int nCallId, ISpeakApplyListener iSpeakApplyListener) {

        MessengerUtil.packetAndSend(new SpeakApplyReq(nCallId), 5, iSpeakApplyListener);
    }


    /**
     * 说话请求挂单(即说话挂单)
     */
    public void speakRelease(int nCallId, ISpeakReleaseListener iSpeakReleaseListener) {
        // Local recording stops first, so no more audio is captured once the release is sent; the
        // release goes out whether or not recording was running.
        if (AudioWrapper.getInstance().isRecording()) {
            AudioWrapper.getInstance().stopRecord();
        }
        MessengerUtil.packetAndSend(new SpeakReleaseReq(nCallId), 6, iSpeakReleaseListener);
    }

    /**
     * 组、个呼请求
     */
    public void callApply(int nRequsetID, int nCallMode, List<String> lUserNumList, List<String> lGroupNumList, ICallApplyListener iCallApplyListener) {
        MessengerUtil.packetAndSend(new CallApplyReq(nRequsetID, nCallMode, lUserNumList, lGroupNumList), 8, iCallApplyListener);
    }

    /**
     * 呼叫挂单
     */
    public void callRelease(int nCallID, int nOperationType, ICallReleaseListener iCallReleaseListener) {
        MessengerUtil.packetAndSend(new CallReleaseReq(nCallID, nOperationType), 9, iCallReleaseListener);
    }

    /**
     * 挂单应答
     */
    public void calledRelease(int nCallID, int nRetCode) {
        // Sends a response object rather than a request, with a null listener, so the caller gets
        // no callback; nRetCode is passed through as given.
        MessengerUtil.packetAndSend(new CalledReleaseRsp(nCallID, nRetCode), 305, null);
    }

    /**
     * 接单应答
     */
    public void calledSearch(int nCallID, int nCallMode, int nRetCode) {
        // Answers the CalledSearchReq that IncomingPocCall delivers, using the same pattern: a
        // CalledSearchRsp with no listener.
        MessengerUtil.packetAndSend(new CalledSearchRsp(nCallID, nCallMode, nRetCode), 304, null);
    }


    /**
     * 呼叫增加成员
     */
    public void callInsert(int nCallID, String cCalledUserNum, ICallInsertListener iCallInsertListener) {
        MessengerUtil.packetAndSend(new CallInsertReq(nCallID, cCalledUserNum), 14, iCallInsertListener);
    }

    /**
     * Takes the same arguments as callInsert but sends a CallBreakReq under its own type code.
     */
    public void callBreak(int nCallID, String cCalledUserNum, ICallBreakListener iCallBreakListener) {
        MessengerUtil.packetAndSend(new CallBreakReq(nCallID, cCalledUserNum), 15, iCallBreakListener);
    }


    /**
     * 发送多媒体信息
     */
    public void sendMediaMsg(String cMsgIndex, int nMsgType, int nCallingUserID, String cCallingUserNum,
                             String cCallingUserName, int nCallingUserType, String cCallingNickname, int nCalledType, String cCalledUserNum,
                             String cCalledGroupNum, List<String> lUserNumList, List<String> lGroupNumList, String cTempGroupID,
                             String cMsgContent, String cMsgAttach, String cDescription, int nLongitudeType, int nLongitude, int nLatitude,
                             int nLatitudeType, int nDuration, ISendMediaMsgListener iSendMediaMsgListener) {

        // The 21 caller values go into the constructor in the same order; the two trailing
        // arguments are fixed here to 0 and an empty string.
        MediaMsgReq mediaMsgReq = new MediaMsgReq(cMsgIndex, nMsgType, nCallingUserID, cCallingUserNum, cCallingUserName, nCallingUserType,
                cCallingNickname, nCalledType, cCalledUserNum, cCalledGroupNum, lUserNumList, lGroupNumList, cTempGroupID, cMsgContent,
                cMsgAttach, cDescription, nLongitudeType, nLongitude, nLatitude, nLatitudeType, nDuration, 0, "");

        MessengerUtil.packetAndSend(mediaMsgReq, 12, iSendMediaMsgListener);
    }

    /**
     * 发送多媒体信息
     */
    public void sendMediaMsg(MediaMsgReq mediaMsgReq, ISendMediaMsgListener iSendMediaMsgListener) {
        // Uses the same type code as the long form, so the two forms differ only in who builds the
        // MediaMsgReq.
        MessengerUtil.packetAndSend(mediaMsgReq, 12, iSendMediaMsgListener);
    }

    /**
     * 请求组列表
     */
    public void queryGroupList(IQueryGroupListener iQueryGroupListener) {
        MessengerUtil.packetAndSend(new QueryGroupListReq(), 3, iQueryGroupListener);
    }

    /**
     * Holds the last dispatch request sent by callDispatcher so that hangupCallDispatcher can
     * resend it with changed fields; it is null until the first dispatch.
     */
    CommonCallDcReq commonCallDcReq;

    /**
     * 语音调度
     *
     * @param cCalledUserNum 被呼叫号码
     * @param listener       ICallDispatcherListener
     */
    public void callDispatcher(int nDispatchMode, int nCallMode, String cCalledUserNum, int nOperationType, ICallDispatcherListener listener) {
        // Replaced on each call, so a hang-up always reuses the dispatch mode and call mode of the
        // most recent dispatch.
        commonCallDcReq = new CommonCallDcReq(nDispatchMode, nCallMode, cCalledUserNum, nOperationType);
        // The caller's listener is wrapped so the dispatched user list reaches VideoCfgManager
        // before the caller sees success; listener must be non-null, because both paths call it
        // directly.
        MessengerUtil.packetAndSend(commonCallDcReq, 603, new ICallDispatcherListener() {

            @Override
            public void onSuccess(CommonCallDcRsp callDisRsp) {
                VideoCfgManager.getInstance().setDcCalls(callDisRsp.getlUserNumList());
                listener.onSuccess(callDisRsp);
            }


            @Override
            public void onFailure(String errMsg) {
                listener.onFailure(errMsg);
            }
        });

    }

    /**
     * Resends the stored dispatch request with operation type 0 and the given number, and does
     * nothing if callDispatcher was never called. The stored object itself is changed, so it keeps
     * these values afterwards.
     */
    public void hangupCallDispatcher(String num) {
        if (commonCallDcReq != null) {
            commonCallDcReq.setnOperationType(0);
            commonCallDcReq.setcCalledUserNum(num);
            MessengerUtil.packetAndSend(commonCallDcReq, 603, new ICallDispatcherListener() {

                @Override
                public void onSuccess(CommonCallDcRsp callDisRsp) {
                    // On success the dispatched user list in VideoCfgManager is reset to empty; a
                    // failure is ignored and leaves the list as it was.
                    VideoCfgManager.getInstance().setDcCalls(new String[]{});
                }


                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    /**
     * 发送SOS求救信号
     */
    public void sos(String cCalledGroupNum) {

        // No listener is supplied, so the caller gets no success or failure callback for the SOS.
        MessengerUtil.packetAndSend(new CommonSosReq(cCalledGroupNum), 605, null);
    }

    /**
     * 发送通知
     *
     * @param nNoticeID      通知消息ID
     * @param cNotifyMsg     通知消息内容
     */
    public void sendServerMsg(int nOperationType, long nNoticeID, String cNotifyMsg) {
        // Same pattern: the arguments are passed through unchanged and no listener is supplied.
        MessengerUtil.packetAndSend(new CommonSendServerMsgReq(nOperationType, nNoticeID, cNotifyMsg), 601, null);
    }

    /**
     * 发送定位信息
     *
     * @param type 0：UDP，1：加入位置列表
     */
    public void gpsNotify(GpsNotifyBean bean, int type) {
        // Addresses longer than 90 characters keep only their last 90: a 100-character address
        // becomes substring(10), which drops the first 10. Both bean and its address must be
        // non-null.
        if (bean.getAddress().length() > 90) {
            bean.setAddress(bean.getAddress().substring(bean.getAddress().length() - 90));
        }
        // Type 0 sends the bean at once over UDP and type 1 adds it to the shared
        // Constant.mLocationlist; any other type does nothing after the trim.
        if (type == 0) {
            UdpReqUtil.gpsNotify(bean);
        } else if (type == 1) {
            Constant.mLocationlist.add(bean);
        }
    }

}
