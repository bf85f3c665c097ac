package com.velverex.newapp.pad.viewmodel

import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.msg.MsgData
import com.velverex.app_base.msg.ChatMsgManager
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * History pages fetched at start-up come without cmd (and chat type), like the synUpdateMsg list,
 * so they are stamped before ChatMsgManager stores them, off the main thread.
 */
open class MsgHistoryObserver(private val cmd: String, private val chatType: String?) : RxObserver() {
    override fun onSuccess(t: JsonElement) {
        val list = GsonUtils.covertArray(t, MsgData::class.java).data ?: return
        Observable.create<Unit> {
            for (msg in list) {
                msg.cmd = cmd
                if (chatType != null) msg.chatType = chatType
                ChatMsgManager.getInstance().acceptMsg(msg)
            }
        }.subscribeOn(Schedulers.computation()).subscribe()
    }
}
