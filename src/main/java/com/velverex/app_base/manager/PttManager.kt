/*
 * Runs push-to-talk sessions through RtcManager's POC manager. loginPtt checks the account and
 * host, then logs in. A success result registers the POC callback handler and the call-session
 * callback, and asks queryGroupList to monitor the stored listening group again. For group talk,
 * speak leads to callApply or talkGrantReq, and the grant result is posted on LiveEventBus;
 * talkRelease gives the grant back. For single calls, speakSingle either places a mode-1 call or
 * reuses the saved call ID, and talkSingleSeakRelease and talkSinglesCallRelease end it. Server
 * callbacks and these methods share currentGroupNumber, nCallID, singleSpeakSuccess and requestId,
 * and getInstance hands out one shared instance.
 */
package com.velverex.app_base.manager

import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.priverel.RtcManager
import com.priverel.video.listener.ICallSessionCallBack
import com.priverel.websocket.request.VideoCallReq
import com.priverel.websocket.request.VoipCallReq
import com.priverel.poc.PocCallbackHandle
import com.priverel.poc.listener.ICallApplyListener
import com.priverel.poc.listener.ICallReleaseListener
import com.priverel.poc.listener.ILoginRspListener
import com.priverel.poc.listener.IMonitorGroupListener
import com.priverel.poc.listener.ISpeakApplyListener
import com.priverel.poc.listener.ISpeakReleaseListener
import com.priverel.websocket.request.CalledReleaseReq
import com.priverel.websocket.request.CalledSearchReq
import com.priverel.websocket.response.CallApplyRsp
import com.priverel.websocket.response.CallReleaseRsp
import com.priverel.websocket.response.KickOffNotify
import com.priverel.websocket.response.LoginRsp
import com.priverel.websocket.response.MonitorGroupRsp
import com.priverel.websocket.response.ServerMsgNotify
import com.priverel.websocket.response.SpeakApplyNotify
import com.priverel.websocket.response.SpeakApplyRsp
import com.priverel.websocket.response.SpeakReleaseNotify
import com.priverel.websocket.response.SpeakReleaseRsp
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.normetix.message.MsgEntity
import com.efs.sdk.base.core.util.PackageUtil
import com.calvolia.app_base.event.PttReceiverEvent
import com.calvolia.app_base.event.PttReleaseEvent
import com.calvolia.common.utils.PackageMineUtil
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.constants.ARouterPaths
import com.velverex.app_base.constants.ConstantsGlobal
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.event.LiveEvent
import com.velverex.app_base.event.PttAcceptEvent
import com.velverex.app_base.event.PttRealseSingleEvent
import com.velverex.app_base.pojo.PttGroupInfo
import com.velverex.app_base.pojo.PttPersonInfo
import com.velverex.app_base.pojo.UserHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus

/**
 * Holds the session state that the callbacks and the UI-facing methods share, so callers should
 * use getInstance to reach the same fields.
 */
class PttManager {

    /**
     * Starts at a fixed default, and listenerGroups replaces it with the stored group's pttNum.
     * TcpConnectCallBack re-monitors whatever value it holds, and speak calls that group.
     */
    private var currentGroupNumber: String = "12844"

    /** 当前单呼,对讲人员的呼叫ID
     * */
    private var nCallID = 0

    /**
     *  单呼,是否已经成功建立了呼叫通道
     */
    var singleSpeakSuccess = false


    /**
     * Registered with the POC manager only when login returns code 0, so none of these callbacks
     * can fire before a successful login.
     */
    private val pocCallbackHandle: PocCallbackHandle = object : PocCallbackHandle() {
        // Only logs the operation type; no state changes.
        override fun serverMsgNotify(serverMsgNotify: ServerMsgNotify) {
            Log.i("PTT", "ServerMsgNotify" + serverMsgNotify.getnOperationType())
        }

        // Another party's grant ended. Posts PttReleaseEvent(false) on EventBus and null on
        // PTT_SPEAK_USER so observers can clear the shown speaker.
        override fun TalkNotifyCallback(speakReleaseNotify: SpeakReleaseNotify) {
            Log.i("PTT", "TalkNotifyCallback" + speakReleaseNotify.getnCallID())
            EventBus.getDefault().post(PttReleaseEvent(false))

            LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_USER).post(null)
        }

        // Someone was granted the floor. The calling number is resolved to a stored person and
        // posted as JSON in a PttReceiverEvent; an empty number posts nothing.
        override fun TalkGrantNotifyCallback(speakApplyNotify: SpeakApplyNotify) {
            Log.i(
                "PTT", "IncomingPocCall nCallID "
                        + speakApplyNotify.getnCallID()
                        + " cCallingUserName  + "
                        + speakApplyNotify.getcCallingUserName()
                        + " cCallingUserNum  + "
                        + speakApplyNotify.getcCallingUserNum()
                        + " nCallingUserType  + "
                        + speakApplyNotify.getnCallingUserType()
                        + " nPriority  + " + speakApplyNotify.getnPriority()
            )

            val pttNum = speakApplyNotify.getcCallingUserNum()
            if (!TextUtils.isEmpty(pttNum)) {
                val personInfoDao = AppDatabase
                    .getInstance(MainApplication.getMainInstance())
                    .personInfoDao()
                // Numbers longer than four characters are looked up by pttNum, and shorter ones by
                // pcPttNum. For example, "12345" uses queryByPttNum and "123" uses
                // queryByPcPttNum.
                val personInfo =
                    if (pttNum.length > 4) personInfoDao.queryByPttNum(speakApplyNotify.getcCallingUserNum()) else
                        personInfoDao.queryByPcPttNum(speakApplyNotify.getcCallingUserNum())

                if (personInfo != null) {
                    EventBus.getDefault()
                        .post(PttReceiverEvent(GsonUtils.toJson(personInfo)))
                } else {
                    // If no person matches, the event still goes out, carrying a Gson-serialized
                    // empty string instead of a person object, so listeners must handle both
                    // payload shapes.
                    EventBus.getDefault()
                        .post(PttReceiverEvent(GsonUtils.toJson("")))
                }
            }
        }

        // Only flag 1 counts as connected. The boolean is both published on PTT_CONNECT_STATE and
        // saved under ptt_connect. On reconnect, monitoring of currentGroupNumber is turned on
        // again with mode 0 and type 1; any other flag is stored as disconnected and nothing more
        // happens.
        override fun TcpConnectCallBack(flag: Int) {

            Log.i("PTT", "TcpConnectCallBack: $flag")
            LiveEventBus.get<Any>(LiveEvent.PTT_CONNECT_STATE).post(flag == 1)
            SpUtils.putBoolean("gc_portal_user", "ptt_connect", flag == 1)
            if (flag == 1) {
                monitorGrpListner(currentGroupNumber, 0, 1)
            }
        }

        override fun IncomingPocCall(calledSearchReq: CalledSearchReq) {//单呼
            Log.i(
                "PTT", "IncomingPocCall nCallID "
                        + calledSearchReq.getnCallID()
                        + " cCallingUserName  + "
                        + calledSearchReq.getcCallingUserName()
                        + " cCallingUserNum  + "
                        + calledSearchReq.getcCallingUserNum()
                        + " cGroupNumber  + "
                        + calledSearchReq.getcGroupNumber()
                        + " nGroupID  + " + calledSearchReq.getnGroupID()
            )
            // ptt_type is written before any lookup, even when the caller number turns out to be
            // empty.
            SpUtils.putInt("ptt_type", 1)
            //1.单呼，要监听的群组设为不监听
            val pttGroupInfoDao = AppDatabase
                .getInstance(MainApplication.getMainInstance())
                .pttGroupInfoDao()
            // The listening group is marked isConnect "0" and saved back through insertSingle,
            // then posted on PTT_LISTERNER so the group list can redraw its state.
            val onlineGroup = pttGroupInfoDao.queryOnlineGroup()
            if (onlineGroup != null) {
                onlineGroup.isConnect = "0"
                pttGroupInfoDao.insertSingle(onlineGroup)
                LiveEventBus.get<Any>(LiveEvent.PTT_LISTERNER).post(onlineGroup)//刷新列表状态
            }


            //2.显示接听界面
            val pttNum = calledSearchReq.getcCallingUserNum()
            // Everything below, including the singleSpeakSuccess and nCallID updates, happens only
            // when the caller number is non-empty.
            if (!TextUtils.isEmpty(pttNum)) {
                val personInfoDao = AppDatabase
                    .getInstance(MainApplication.getMainInstance())
                    .personInfoDao()
                val personInfo =
                    if (pttNum.length > 4) personInfoDao.queryByPttNum(pttNum) else
                        personInfoDao.queryByPcPttNum(pttNum)

                if (personInfo != null) {
                    Log.i("PTT", "单呼给前端调用的姓名  -------------name ${personInfo.name} ")
                    EventBus.getDefault()
                        .post(PttAcceptEvent(GsonUtils.toJson(personInfo)))
                } else {
                    Log.i("PTT", "单呼给前端调用的姓名-------查询不到数据-------- ")
                    EventBus.getDefault()
                        .post(PttAcceptEvent(GsonUtils.toJson("")))
                }

                // The call state is recorded whether or not the person lookup succeeded, so
                // speakSingle can answer this call with just a grant request.
                singleSpeakSuccess = true
                nCallID = calledSearchReq.getnCallID()
                // Each field is null when no person was found. The JSON saved under ptt_single is
                // what speakSingle later reads to get the number to call.
                val volp = PttPersonInfo()
                volp.avatar = personInfo?.avatar
                volp.pttNum = personInfo?.pttNum
                volp.realName = personInfo?.realName
                volp.pcPttNum = personInfo?.pcPttNum
                SpUtils.putString("ptt_single", GsonUtils.toJson(volp))
            }

        }

        override fun OnCallReleaseNotify(calledReleaseReq: CalledReleaseReq) {
            // Clearing this flag makes the next speakSingle go through callApply again; nCallID
            // keeps the old value.
            singleSpeakSuccess = false
            Log.i(
                "PTT",
                "没人说话了。，。。。，默认回到首个群组 -OnCallReleaseNotify " + calledReleaseReq.getnCallID()
            )
            EventBus.getDefault().post(PttRealseSingleEvent(true))
        }

        // Only logged; a kick-off does not change any state here.
        override fun kickOffNotifyCallBack(kickOffNotify: KickOffNotify) {
            Log.i("PTT", "kickOffNotifyCallBack" + kickOffNotify.getnReasonCode())
        }

        // Incoming messages are only logged.
        override fun InComingMsg(msgEntity: MsgEntity) {
            Log.i("PTT", "InComingMsg" + msgEntity)
        }
    }


    /** Incoming video and VoIP calls go to the call screen's route. */
    private val callSessionCallBack = object : ICallSessionCallBack {
        override fun inComingVoipCall(voipCallReq: VoipCallReq) {
            // The request travels as the "data" Parcelable extra, so the call screen must read
            // that key and accept either request type.
            ARouter.getInstance().build(ARouterPaths.VOIP_ACTIVITY).withParcelable("data", voipCallReq).navigation()
        }

        override fun inComingVideoCall(videoCallReq: VideoCallReq) {
            ARouter.getInstance().build(ARouterPaths.VOIP_ACTIVITY).withParcelable("data", videoCallReq).navigation()
        }
    }

    fun loginPtt() {
        // Both values come from the logged-in app user, so this needs UserHelper to hold user info
        // first.
        val pttNum = UserHelper.instance().userInfo.pttNum
        val pttPassword = UserHelper.instance().userInfo.pttPassword
        LogUtils.i("PTT", "pttNum $pttNum")
        if (TextUtils.isEmpty(pttNum)) {
            ToastUtils.showShort("对讲账号不能为空")
            return
        }
        if (TextUtils.isEmpty(ConstantsGlobal.IP)) {
            ToastUtils.showShort("对讲IP地址不能为空")
            return
        }
        PackageUtil.getPackageName(MainApplication.getMainInstance())
        var IPHOST: String? = ConstantsGlobal.IP
        // The GAIP host replaces IP when isPloiceNet is true, so IPHOST must be checked again
        // below even though IP already passed.
        if (PackageMineUtil.isPloiceNet()) {
            IPHOST = ConstantsGlobal.GAIP //非公网
        }

        if (TextUtils.isEmpty(IPHOST)) {
            ToastUtils.showShort("对讲ptt服务器地址为空")
            return
        }
        // Everything after login happens in these callbacks; onFailure shows only a toast and
        // leaves all state unchanged.
        RtcManager.getPocManager().login(IPHOST, pttNum, pttPassword, object : ILoginRspListener {
            override fun onFailure(msg: String) {
                ToastUtils.showShort("对讲$msg")
            }

            override fun onSuccess(rsp: LoginRsp) {
                // Only code 0 continues the session; every other code ends in a toast. For
                // example, 2 shows the wrong-password message.
                when (rsp.getnRetCode()) {
                    0 -> {
                        //使用LoginRsp类里面的get方法获取对应工具栏中的信息
                        val number: String = rsp.getcUserNumber()
                        val name: String = rsp.getcUserName()
                        val myId: Int = rsp.getnUserID()
                        LiveEventBus.get<Any>(LiveEvent.PTT_CONNECT_STATE)
                            .post(true)
                        SpUtils.putBoolean(
                            "gc_portal_user",
                            "ptt_connect",
                            true
                        )
                        LogUtils.i("PTT登录成功", "myId $myId myNumber $number myName $name")
                        // Group monitoring is requested before the callback handler is registered
                        // on the next lines.
                        queryGroupList()

                        //获取POC对讲管理,注册对讲回调管理
                        RtcManager.getPocManager().register(pocCallbackHandle)
                        RtcManager.getVideoManager().setiCallSessionCallBack(callSessionCallBack)
                    }
                    //用户不存在
                    1 -> ToastUtils.showShort("对讲用户不存在")
                    //密码错误
                    2 -> ToastUtils.showShort("对讲密码错误")
                    //用户账号被禁用
                    3 -> ToastUtils.showShort("对讲用户账号被禁用")
                    //账号未到启动时间
                    4 -> ToastUtils.showShort("对讲账号未到启动时间")
                    //账号过期
                    5 -> ToastUtils.showShort("对讲账号过期")
                    //登录账号与终端型号不匹配，不允许登录
                    6 -> ToastUtils.showShort("对讲登录账号与终端型号不匹配，不允许登录")
                    //登录账号与机器不匹配，不允许登录
                    7 -> ToastUtils.showShort("对讲登录账号与机器不匹配，不允许登录")
                    //登录账号或终端不符合安全性要求，请和管理员联系
                    8 -> ToastUtils.showShort("对讲登录账号或终端不符合安全性要求，请和管理员联系")
                    //终端不符合安全性要求，请和管理员联系
                    9 -> ToastUtils.showShort("对讲终端不符合安全性要求，请和管理员联系")
                    //无法连接服务器
                    -3 -> ToastUtils.showShort("对讲无法连接服务器")
                    // 1001 and 1002 share one system-error toast, and any unlisted code, such as
                    // 10, shows the unknown-error toast.
                    1001, 1002 -> ToastUtils.showShort("对讲系统异常")
                    else -> ToastUtils.showShort("对讲未知异常")
                }
            }
        })
    }

    /**
     * Re-applies the stored listening group's monitoring; it does nothing when the database has no
     * online group.
     */
    fun queryGroupList() {
        val pttGroupInfoDao = AppDatabase
            .getInstance(MainApplication.getMainInstance())
            .pttGroupInfoDao()
        val onlineGroup = pttGroupInfoDao.queryOnlineGroup()
        if (onlineGroup != null) {
            listenerGroups(onlineGroup)
        }

    }

    /**
     * 监听数据库中正在监听的群组
     */
    fun listenerGroups(onlineGroup: PttGroupInfo) {
        // Updated before monitoring so that later speak and reconnect calls target this group.
        currentGroupNumber = onlineGroup.pttNum
        // isConnect is parsed with toInt, so a non-numeric value throws NumberFormatException
        // here. "0" stops monitoring, and any other number starts it.
        Log.i(
            "PTT",
            "监听群组---isConnect ${onlineGroup.isConnect.toInt()}  name  ${onlineGroup.groupName}  currentGroupNumber ${currentGroupNumber} ${if (onlineGroup!!.isConnect.toInt() == 0) "取消监听" else "开始监听"}"
        )
        /*群组监听*/
        monitorGrpListner(currentGroupNumber, 0, onlineGroup!!.isConnect.toInt())
    }

    /**
     * 对讲
     */
    fun speak() {
        // Group talk always reads the stored online group; with none, nothing is sent and only a
        // log line is written.
        val pttGroupInfoDao = AppDatabase
            .getInstance(MainApplication.getMainInstance())
            .pttGroupInfoDao()
        val onlineGroup = pttGroupInfoDao.queryOnlineGroup()
        if (onlineGroup != null) {
            // A priority below 7 first places a group call, and the grant is requested when the
            // call reply arrives. Priority 7 or more asks for the grant directly with pttGroupId.
            // For example, "3" goes to callApply and "7" goes to talkGrantReq.
            val nPriority = onlineGroup!!.priority.toInt()
            if (nPriority < 7) {
                //先发送语音请求
                //（并且监听请求回调）

                val cNumber = currentGroupNumber
                val nID = onlineGroup!!.pttGroupId.toInt()
                Log.i("PTT", " 请求呼叫 cNumber $cNumber nPriority $nPriority  pttGroupId $nID")
                val array: MutableList<String> = mutableListOf()
                array.add(currentGroupNumber)
                // The call uses mode 0 with currentGroupNumber as its only group and no users. The
                // pre-increment means the first request ID is 1.
                callApply(++requestId, 0, arrayListOf(), array)
            } else {
                //直接申请话权
                val cNumber = currentGroupNumber
                val nID = onlineGroup!!.pttGroupId.toInt()
                Log.i("PTT", " 组呼直接申请话权 cNumber $cNumber nPriority  $nPriority  pttGroupId  $nID")
                // The grant is requested with the stored group ID, not a call ID returned by the
                // server.
                talkGrantReq(onlineGroup.pttGroupId.toInt())

            }
        } else {
            Log.i("PTT", " 已关闭用户组监听。。。。。。。。   ")
        }
    }

    /**
     * Request counter shared by speak and speakSingle; each callApply takes the next value.
     */
    var requestId = 0


    /**
     * 监听群组
     */
    private fun monitorGrpListner(callId: String, model: Int, type: Int) {
        // model and type pass straight to monitorGroup, where type 0 stops monitoring. The reply
        // is only logged and changes no state here.
        RtcManager.getPocManager()
            .monitorGroup(
                callId,
                model,
                type,
                object : IMonitorGroupListener {
                    override fun onFailure(msg: String) {
                        ToastUtils.showShort("对讲$msg")
                    }

                    override fun onSuccess(rsp: MonitorGroupRsp) {
                        val nRet = rsp.getnRetCode()
                        Log.i(
                            "PTT",
                            " "
                                    + (if (type == 0) "停止监听 " else "开始监听") + " callId "
                                    + callId
                                    + "  ---nRetCode "
                                    + (if (nRet == 0) "成功" else "失败") + "  ret" + nRet
                        )
                    }
                })
    }

    /**
     * 语音申请请求
     */
    private fun callApply(
        requestId: Int,
        callMode: Int,
        lUserNumList: MutableList<String>,
        lGroupNumList: MutableList<String>
    ) {
        // The reply decides the next step: only a zero return code goes on to a grant request.
        RtcManager.getPocManager()
            .callApply(requestId,
                callMode,
                lUserNumList,
                lGroupNumList,
                object : ICallApplyListener {
                    override fun onFailure(msg: String) {
                        ToastUtils.showShort("对讲$msg")
                    }

                    override fun onSuccess(rsp: CallApplyRsp) {
                        // 0表示请求成功
                        val nRet = rsp.getnRetCode()
                        Log.i(
                            "PTT",
                            "callApply - 呼叫请求 " + (if (nRet == 0) "成功" else "失败") +
                                    " nRequsetID " + rsp.getnRequsetID() +
                                    "  nCallMode " + rsp.getnCallMode() +
                                    " nCallID " + rsp.getnCallID() +
                                    "   nRetCode " + rsp.getnRetCode() +
                                    " 用户pttNum " + lUserNumList.getOrNull(0) + "｝"
                        )
                        // Mode 0 asks for the grant with the call ID the server returned. Mode 1
                        // also records singleSpeakSuccess and nCallID, so speakSingle and the
                        // single release methods use that call. Any other mode does nothing
                        // further.
                        if (nRet == 0) {
                            when (callMode) {
                                0 -> {//呼叫组
                                    // A group call asks for the grant with the call ID returned
                                    // by the server.
                                    talkGrantReq(rsp.getnCallID())

                                }
                                1 -> {//呼叫单个人
                                    singleSpeakSuccess = true
                                    nCallID = rsp.getnCallID()

                                    talkGrantReq(rsp.getnCallID())
                                }
                            }
                        } else {// 情景码不为0
                            // A non-zero code shows a toast and leaves the session state
                            // untouched.
                            faileToast(nRet)
                        }
                    }
                })

    }

    /**
     * Maps call-apply return codes to toasts. For example, 5 shows the callee-busy text, and an
     * unlisted code such as 12 shows the generic failure.
     */
    private fun faileToast(nRet: Int) {
        when (nRet) {
            1 -> ToastUtils.showShort("用户不存在")
            2 -> ToastUtils.showShort("群组不存在")
            3 -> ToastUtils.showShort("用户账户过期")
            4 -> ToastUtils.showShort("用户不是群组成员")
            5 -> ToastUtils.showShort("被叫忙")
            6 -> ToastUtils.showShort("被叫不在线")
            7 -> ToastUtils.showShort("用户无权限发起呼叫")
            8 -> ToastUtils.showShort("当前处于高优先级呼叫中")
            9 -> ToastUtils.showShort("无在线人员")
            else -> ToastUtils.showShort("呼叫失败")
        }
    }

    /**
     * 用户组呼叫成功后会发起话权申请
     */
    private fun talkGrantReq(nId: Int) {
        // Shared by group and single talk. The outcome reaches the UI as a PTT_SPEAK_STATE value,
        // or only as a toast for unexpected codes.
        RtcManager.getPocManager().speakApply(nId, object : ISpeakApplyListener {
            override fun onFailure(msg: String) {
                ToastUtils.showShort("对讲$msg")
            }

            override fun onSuccess(rsp: SpeakApplyRsp) {
                // 0：获取话权成功; 1：获取话权失败; 2：话权授权排队中
                when (rsp.getnRetCode()) {
                    0 -> {
                        Log.i("PTT", "组呼申请话权成功")
                        // On success the local user's info is posted as the speaker, so the UI
                        // shows this device as talking.
                        EventBus.getDefault()
                            .post(PttReceiverEvent(GsonUtils.toJson(UserHelper.instance().userInfo)))
                        LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE)
                            .post(LiveEvent.PTT_SPEAK_SUCCESS)
                    }
                    1 -> {
                        Log.i("PTT", "组呼申请话权失败")
                        LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE)
                            .post(LiveEvent.PTT_SPEAK_FAIL)
                    }
                    2 -> {
                        Log.i("PTT", "话权授权排队中...")
                        LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE)
                            .post(LiveEvent.PTT_SPEAK_WAITE)
                    }
                    // 1001 and any other unlisted code only show a toast; PTT_SPEAK_STATE
                    // observers get no update for them.
                    1001 -> ToastUtils.showShort("流程不规范")
                    else -> ToastUtils.showShort("申请话权失败")
                }
            }
        })

    }

    /**
     * Releases the group grant using the stored group's pttGroupId; with no online group, nothing
     * is released.
     */
    fun talkRelease() {
        val pttGroupInfoDao = AppDatabase
            .getInstance(MainApplication.getMainInstance())
            .pttGroupInfoDao()
        val onlineGroup = pttGroupInfoDao.queryOnlineGroup()
        if (onlineGroup != null) {
            RtcManager.getPocManager()
                .speakRelease(onlineGroup.pttGroupId.toInt(), object : ISpeakReleaseListener {
                    override fun onFailure(msg: String) {
                        ToastUtils.showShort("对讲$msg")
                    }

                    override fun onSuccess(rsp: SpeakReleaseRsp) {
                        // PttReleaseEvent is posted on every success reply, while the
                        // RELEASE_SUCCES state is posted only when the code is 0.
                        EventBus.getDefault().post(PttReleaseEvent(false))
                        val nRet = rsp.getnRetCode()
                        if (nRet == 0) {
                            LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE)
                                .post(LiveEvent.PTT_SPEAK_RELEASE_SUCCES)
                        }
                        Log.i(
                            "PTT",
                            "speakRelease-- 组呼释放话权 " + (if (nRet == 0) "成功" else "失败") + "  ret$nRet"
                        )
                    }
                })
        } else {
            Log.i("PTT", "没有在线的监听组，不是放话权")
        }
    }

    fun speakSingle() {
        val pttInfo = SpUtils.getString("ptt_single", "")
        // The number to call comes from the ptt_single JSON written by IncomingPocCall.
        val pttPersonInfo = GsonUtils.fromJson(pttInfo, PttPersonInfo::class.java)
        val pttNum = pttPersonInfo.pttNum
        val list = arrayListOf<String>()
        list.add(pttNum)
        //发起呼叫,请求呼叫回调,如果成功就请求话权
        if (singleSpeakSuccess) {
            // 如果接到了单呼，只需请求话权
            Log.i(
                "PTT",
                "单呼,已经呼叫了，只要请求话权-----pttNum- " + pttPersonInfo.pttNum +
                        " name " +
                        pttPersonInfo.realName + " "
            )
            // An already established call needs only a grant, reusing the nCallID recorded when
            // the call was set up.
            talkGrantReq(nCallID)
        } else {
            Log.i(
                "PTT",
                "单呼,请求呼叫-----pttNum- " + pttPersonInfo.pttNum +
                        " name " +
                        pttPersonInfo.realName + " "
            )
            // Places a mode-1 call to this one number with no groups. On success, callApply
            // records the call and then asks for the grant.
            callApply(++requestId, 1, list, arrayListOf())
        }
    }

    /**
     * 释放单呼话权
     */
    fun talkSingleSeakRelease() {
        Log.i("PTT", " talkSingleSeakRelease----2222222222222222222")

        // Releases the grant on nCallID, which is whatever the last incoming call or single
        // callApply recorded.
        RtcManager.getPocManager().speakRelease(nCallID, object : ISpeakReleaseListener {
            override fun onFailure(msg: String) {
                Log.i("PTT", "speakRelease 释放单呼话权---- $msg  nCallID  $nCallID")
                ToastUtils.showShort("对讲$msg")
            }

            override fun onSuccess(rsp: SpeakReleaseRsp?) {
                // As in talkRelease, the release event goes out whatever the return code is.
                EventBus.getDefault().post(PttReleaseEvent(false))
                // The reply may be null; nRet is then null, which is not equal to 0, so it is
                // logged as a failure and no state is posted.
                val nRet = rsp?.getnRetCode()

                Log.i(
                    "PTT",
                    "speakRelease ----释放单呼话权--nCallID  $nCallID" +
                            "-- \$ " + "${if (nRet == 0) "成功" else "失败"}" + "  ret$nRet"
                )
                if (nRet == 0) {
                    LiveEventBus.get<Any>(LiveEvent.PTT_SPEAK_STATE).post(LiveEvent.PTT_SPEAK_RELEASE_SUCCES)
                }
            }
        })
    }

    /**
     * Ends the whole single call on nCallID, passing nOperationType through. The reply is only
     * logged, and singleSpeakSuccess is cleared only when OnCallReleaseNotify arrives.
     */
    fun talkSinglesCallRelease(nOperationType: Int) {

        RtcManager.getPocManager()
            .callRelease(nCallID, nOperationType, object : ICallReleaseListener {
                override fun onFailure(msg: String) {
                    Log.i("PTT", "callRelease 释放单呼话权--nCallID $nCallID-- $msg")
                    ToastUtils.showShort("对讲$msg")
                }

                override fun onSuccess(rsp: CallReleaseRsp?) {
                    val nRet = rsp?.getnRetCode()
                    Log.i(
                        "PTT",
                        "callRelease  释放单呼话权----nOperationType " + nOperationType +
                                "------nCallID $nCallID" +
                                "-- \$" + (if (nRet == 0) "成功" else "失败") + "  ret$nRet"
                    )

                }
            })
    }

    /**
     * Logs out without a listener, then destroys RtcManager; loginPtt must run again before any
     * further talk.
     */
    fun loginOut() {
        RtcManager.getPocManager().logout(null)
        RtcManager.destroy()
    }


    companion object {
        @Volatile
        private var instance: PttManager? = null

        /**
         * Double-checked locking: the volatile field is read without a lock, then checked again
         * inside synchronized(this), so racing threads still create only one instance.
         */
        fun getInstance(): PttManager {
            return instance ?: synchronized(this) {
                instance ?: PttManager().also { instance = it }
            }
        }
    }

}
