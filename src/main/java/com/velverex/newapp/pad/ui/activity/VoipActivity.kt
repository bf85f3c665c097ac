/*
 * Shows an incoming call and replies to it: initView reads the request, fills name and tip through
 * show, wires the accept and refuse buttons, and registers stateListener with CallSessionManager.
 * The listener then rewrites the tip for each state change of this call only and finishes the
 * screen on release; onDestroy clears it again.
 */
package com.velverex.newapp.pad.ui.activity

import android.os.Parcelable
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.priverel.video.bean.CallSessionImpl
import com.priverel.video.manager.CallSessionHelper
import com.priverel.video.manager.CallSessionManager
import com.priverel.video.manager.VideoCfgManager
import com.priverel.websocket.request.VideoCallReq
import com.priverel.websocket.request.VoipCallReq
import com.priverel.websocket.response.VideoCallRsp
import com.priverel.websocket.response.VoipCallRsp
import com.velverex.app_base.constants.ARouterPaths
import com.velverex.newapp.databinding.LayoutComingCallBinding
import com.velverex.newapp.pad.base.BaseActivity

/**
 * The call screen PttManager opens for an incoming video or VoIP call ("data"): who calls, answer or refuse,
 * then the states CallSessionManager reports for this call until it is released.
 */
@Route(path = ARouterPaths.VOIP_ACTIVITY)
class VoipActivity : BaseActivity() {
    private lateinit var binding: LayoutComingCallBinding
    /**
     * Kept so the buttons can tell a video request from a VoIP one when they reply.
     */
    private var data: Parcelable? = null
    private var callId = ""

    private val stateListener = object : CallSessionManager.AbstractOnCallStateChangeListener() {
        override fun onCallStateChanged(callSession: CallSessionImpl) {
            // Updates for other calls are ignored.
            if (callSession.getmCallId() != callId) return
            binding.tvTip.text = callSession.message
            // 6: released
            if (callSession.getmCallState() == 6) finish()
        }
    }

    override fun getRootView(): View {
        binding = LayoutComingCallBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Any other Parcelable, or none, leaves name, tip and callId unset, so callId stays empty.
        val req = intent.getParcelableExtra<Parcelable>("data")
        data = req
        when (req) {
            is VideoCallReq -> show(req.getcCallID(), req.getcCallingUserName(), req.getcCallingUserNum(), true)
            is VoipCallReq -> show(req.getcCallID(), req.getcCallingUserName(), req.getcCallingUserNum(), req.isVideo)
        }
        binding.btnAccept.setOnClickListener {
            // 200 answers; the caller's ack connects the call
            if (data is VideoCallReq) {
                // Both accept paths send 200; the screen stays open, with the accept button gone,
                // to show the following call states.
                VideoCfgManager.getInstance().videoCallRsp(VideoCallRsp().apply { setcCallID(callId); setnRetCode(200) })
            } else {
                VideoCfgManager.getInstance().voipCallRsp(VoipCallRsp().apply { setcCallID(callId); setnRetCode(200) })
            }
            binding.btnAccept.visibility = View.GONE
        }
        binding.btnReject.setOnClickListener {
            if (data is VideoCallReq) {
                // A video refusal sends 603 and drops the session here; a VoIP refusal goes
                // through CallSessionHelper.voipRefuse instead.
                VideoCfgManager.getInstance().videoCallRsp(VideoCallRsp().apply { setcCallID(callId); setnRetCode(603) })
                CallSessionManager.getInstance().removeCallSession(callId)
            } else {
                CallSessionHelper.voipRefuse(callId)
            }
            finish()
        }
        CallSessionManager.getInstance().setOnCallStateChangeListener(stateListener)
    }

    private fun show(id: String, name: String, num: String, video: Boolean) {
        callId = id
        binding.tvName.text = "$name $num"
        binding.tvTip.text = if (video) "视频来电" else "语音来电"
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Cleared before the rest of teardown so state changes no longer reach a finished screen.
        CallSessionManager.getInstance().setOnCallStateChangeListener(null)
        super.onDestroy()
    }
}
