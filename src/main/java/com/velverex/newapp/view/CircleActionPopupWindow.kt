/*
 * Shows a horizontally attached action popup for one circle post, offering like, comment and
 * forward. Like posts the post id, the current user id and real name to the like endpoint, and on
 * success shows a toast and broadcasts a CircleEvent over EventBus. Comment is handed to the
 * caller's listener, and forward opens a relay popup for the same post. Each action dismisses this
 * popup right after starting.
 */
package com.velverex.newapp.view

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.CircleBean
import com.velverex.app_base.event.CircleEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.google.gson.JsonElement
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.HorizontalAttachPopupView
import org.greenrobot.eventbus.EventBus

class CircleActionPopupWindow(
    context: Context,
    var circleBean: CircleBean?,
    private val onClickCommentListener: OnClickCommentListener
) : HorizontalAttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_circle_action
    }

    override fun onCreate() {
        super.onCreate()
        // Dismissal does not wait for the request, so the result only surfaces through the toast
        // and the event.
        findViewById<View>(R.id.tv_zan)!!.setOnClickListener {
            requestZan()
            dismiss()
        }
        findViewById<View>(R.id.tv_comment)!!.setOnClickListener {
            onClickCommentListener.clickComment()
            dismiss()
        }
        //转发
        findViewById<View>(R.id.tv_forward)!!.setOnClickListener {

            // The relay popup is destroyed on dismiss, so each forward click builds a new one.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true).hasShadowBg(true)
                .popupHeight(ConvertUtils.dp2px(270f))
                .popupWidth(ConvertUtils.dp2px(800f))
                .asCustom(CirclrRelayPopWindow(context, circleBean)).show()

            dismiss()
        }
    }

    fun requestZan() {
        // A null post sends nothing and gives no feedback, though the click still dismisses the
        // popup.
        if (circleBean != null) {
            val map = HashMap<String, String>()
            map["mainId"] = circleBean!!.id
            map["userId"] = UserHelper.instance().userId
            map["userName"] = UserHelper.instance().userInfo.realName

            HttpClient.get().postBody(
                AppConstant.getApiAddress() + "/zyq/zyqMain/like/v2",
                map, object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        ToastUtils.showShort("操作成功")
                        EventBus.getDefault().post(CircleEvent(circleBean!!.id))
                    }
                })

        }
    }

    interface OnClickCommentListener {
        fun clickComment()
    }
}
