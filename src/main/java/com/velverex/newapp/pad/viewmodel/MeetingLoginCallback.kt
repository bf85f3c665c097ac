package com.velverex.newapp.pad.viewmodel

import com.valvirex.sdk.otf.ConnectNemoCallback
import com.valvirex.sdk.otf.LoginResponseData
import com.valvirex.sdk.otf.MakeCallResponse
import com.valvirex.sdk.otf.NemoSDK
import com.velverex.app_base.bean.MeetingInfoBean
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * After the meeting account has logged in, the meeting is called; once the call is up the
 * meeting type is published on xyState, which opens the call screen.
 */
class MeetingLoginCallback(
    private val info: MeetingInfoBean,
    private val viewModel: PadMainViewModel
) : ConnectNemoCallback() {
    override fun onSuccess(loginResponseData: LoginResponseData, isReconnect: Boolean) {
        NemoSDK.getInstance().makeCall(info.meetingNo, info.meetingPassword, object : MakeCallResponse {
            override fun onCallSuccess() {
                viewModel.xyState.postValue(info.type)
            }

            override fun onCallFail(error: Int, msg: String?) {
                ToastUtils.showShort("$error $msg")
            }
        })
    }

    override fun onFailed(s: String) {
        LogUtils.iTag("jalroVik", s)
        ToastUtils.showShort(s)
    }

    override fun onNetworkTopologyDetectionFinished(loginResponseData: LoginResponseData) {
        LogUtils.iTag("jalroVik", "登录成功，网络探测结束")
    }
}
