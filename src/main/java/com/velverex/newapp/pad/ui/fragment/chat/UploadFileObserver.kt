/*
 * Handles the server reply to a chat file upload: it writes the first returned file result into
 * the pending message through the fragment, asks the fragment to scroll to the bottom and sends
 * the message. The fragment's loading dialog is closed when the request finishes.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.constants.ChatHelper
import com.velverex.app_base.database.bean.MsgInfo
import com.google.gson.JsonElement

class UploadFileObserver(private val item: MsgInfo, private val fragment: PadChatRoomFragment) : RxObserver() {

    override fun onSuccess(t: JsonElement) {
        val resultList = GsonUtils.covertArray(
            t, UploadFileResultBean::class.java).data
        // An empty result list leaves the message unsent, though the dialog still closes in
        // onFinish.
        if (resultList.isNotEmpty()) {
            item.data = fragment.getUploadFileData(item, resultList[0])
            fragment.isScrollToBottom = true
            ChatHelper.sendMsg(item)
        }
    }

    override fun onFinish() {
        super.onFinish()
        fragment.closeLoadingDialog()
    }
}
