/*
 * Receives the media picked in the picture selector and turns each item into a local chat message
 * for the fragment's current sender, chat and chat type, which the fragment then uploads.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.velverex.app_base.constants.ChatHelper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class GoToPhotoCallback(private val fragment: PadChatRoomFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null result is ignored, so nothing is sent.
        result?.let { selectList ->
            for (i in selectList.indices) {
                val localMedia = selectList[i]
                // One message, and so one upload, is made per selected item, built from its real
                // file path.
                val pMsg = ChatHelper.createLocalMsg(
                    fragment.mySelfId, fragment.chatId, "P", localMedia.realPath,
                    false, fragment.chatType)
                fragment.uploadFile(pMsg)
            }
        }
    }

    override fun onCancel() {

    }
}
