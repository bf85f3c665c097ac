/*
 * Shows a centered dialog where the user writes a message and forwards a circle post. On confirm
 * it rejects empty text, closes the dialog, then chains two requests. First it searches for points
 * of interest near the stored GPS position and takes the first result's address. Then it posts the
 * forward with that address, the post's id, and the current user's id, name and avatar. The circle
 * bean must be set through the second constructor before confirming, because the forward step
 * dereferences it with !!.
 */
package com.velverex.newapp.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.CircleBean
import com.velverex.app_base.bean.PoiBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.google.gson.JsonElement
import com.lxj.xpopup.core.CenterPopupView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CirclrRelayPopWindow : CenterPopupView {

    /**
     * Post being forwarded; only its id is read, inside the second request.
     */
    var circleBean: CircleBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, circleBean: CircleBean?) : super(context) {
        this.circleBean = circleBean
    }


    override fun getImplLayoutId(): Int {
        return R.layout.circle_relay_popup
    }

    override fun onCreate() {
        super.onCreate()
        val editText = findViewById<View>(R.id.et_content)!! as EditText
        findViewById<View>(R.id.sp_ok)!!.setOnClickListener {
            val content = editText.text.toString()
            requestForward(content)
        }

        findViewById<View>(R.id.sp_cancel)!!.setOnClickListener { dismiss() }
    }


    @SuppressLint("CheckResult")
    fun requestForward(content: String) {
        // Only a zero-length string is rejected; isEmpty does not trim, so whitespace-only text
        // passes.
        if (content.isEmpty()) {
            ToastUtils.showShort("不能为空")
            return
        }
        // The dialog closes before the requests start, so it is gone whether they succeed or fail.
        // The chain below captures content and circleBean, not views.
        dismiss()
        //请求poi
        val reqParams = HashMap<String, Any>()
        reqParams["name"] = ""
        // Coordinates come from preferences and default to 0f when none were saved, so the search
        // then runs around 0,0.
        reqParams["lng"] = SpUtils.getFloat("gps_lng", 0f)
        reqParams["lat"] = SpUtils.getFloat("gps_lat", 0f)
        reqParams["distance"] = 20
        reqParams["pageNum"] = 1
        reqParams["pageSize"] = 20
        HttpClient.get().post(AppConstant.getApiAddress() + "/geoapi/app/v1/loc/search", reqParams)
            .flatMap { jsonElement: JsonElement ->
                val type = PoiBean::class.java
                val list = GsonUtils.covertArray(jsonElement, type).data
                // A null or empty result list gives an empty address, so the forward is still
                // sent, just without a location.
                val address = list?.firstOrNull()?.address ?: ""
                //请求转发
                val params = HashMap<String, Any>()
                params["id"] = circleBean!!.id
                params["userId"] = UserHelper.instance().userId
                params["username"] = UserHelper.instance().userInfo.realName
                params["userPic"] = UserHelper.instance().userInfo.avatar
                params["content"] = content
                params["address"] = address
                // Inside flatMap, the forward waits for the search result. subscribeOn runs both
                // requests on the io scheduler, and only success shows a toast on the main thread.
                HttpClient.get()
                    .postBody(AppConstant.getApiAddress() + "/zyq/zyqMain/forward/v2", params)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("转发成功")
                }

            })
    }

}
