/*
 * Reacts to voice recording. The hold-to-talk button label is swapped when recording starts and
 * set back when it ends. A long enough recording becomes a local message that is stored in the
 * database, uploaded, and scrolled to.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.velverex.app_base.MainApplication
import com.velverex.app_base.constants.ChatHelper
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.utils.VoiceUtils

class VoiceRecordCallback(
    private val fragment: PadChatRoomFragment
) : VoiceUtils.VoiceCallback {
    override fun onRecodeStart() {
        fragment.binding.ekBar.btn_voice.setText("松开说话")
    }

    override fun onFinishedRecord(voicePath: String, voiceTime: Int) {
        fragment.binding.ekBar.btn_voice.setText("按住说话")
        // Recordings with voiceTime below 2 are dropped: a value of 1 returns before any message
        // exists, while 2 or more is saved and uploaded.
        if (voiceTime < 2) {
            return
        }
        val sMsg = ChatHelper.createLocalMsg(
            fragment.mySelfId, fragment.chatId, "S", voicePath,
            false, fragment.chatType)
        sMsg.voiceTime = voiceTime

        // The message is stored locally before the upload starts.
        AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().insert(sMsg)
        fragment.uploadFile(sMsg)
        fragment.isScrollToBottom = true
    }
}
