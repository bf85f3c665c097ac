/*
 * Handles the outcome of placing a call: success opens the call screen on the UI thread with video
 * muted, and failure toasts the code and message.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import android.content.Intent

import com.valvirex.sdk.otf.MakeCallResponse
import com.blankj.utilcode.util.ToastUtils
import com.jalrovik.uisdk.XyCallActivity

class MeetingCallResponse(private val fragment: PadChatRoomFragment) : MakeCallResponse {
    override fun onCallSuccess() {
        // If the fragment has no activity any more, the safe call skips this and the call screen
        // never opens.
        fragment.activity?.runOnUiThread(Runnable {
            showCallActivity(fragment)
        })
    }

    private fun showCallActivity(fragment: PadChatRoomFragment) {
        val intent =
            Intent(fragment.activity, XyCallActivity::class.java)
        intent.putExtra("muteVideo", true)
        fragment.startActivity(intent)
    }

    override fun onCallFail(s: Int, s1: String?) {
        ToastUtils.showShort("$s $s1")
    }
}
