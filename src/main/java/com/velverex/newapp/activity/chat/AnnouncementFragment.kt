/*
 * Dialog for viewing and editing a chat group's notice. On open it posts the group id to
 * getGroupById and fills the text field with the returned notice. On submit it posts the trimmed
 * text, together with the current user's id and real name, to groupNotice and dismisses after
 * success. The group id comes from the "gid" argument that newInstance puts into the bundle.
 */
package com.velverex.newapp.activity.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.bean.msg.ChatGroupBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.databinding.ActivityAnnouncementBinding
import com.google.gson.JsonElement
import java.util.HashMap

class AnnouncementFragment : BaseDialogFragment() {
    private lateinit var binding: ActivityAnnouncementBinding
    private var gId: String = ""

    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityAnnouncementBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim flag so the screen behind the dialog is not darkened.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        gId = arguments?.getString("gid").toString()

        binding.clTop.tvTitle.text = "群公告"

        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener { dismiss() }

        binding.tvSubmit.setOnClickListener {
            // Only surrounding whitespace is removed; an empty result is still submitted.
            val trim = binding.etAnnouncement.text.toString().trim()

            updateAnnouncement(trim)
        }

    }

    override fun initData() {
        getGroupDetail(gId)
    }

    private fun updateAnnouncement(content: String) {
        // All four values are strings, and the user id and real name are read from the UserHelper
        // singleton at submit time.
        val body: MutableMap<String, String> = HashMap()
        body["groupId"] = gId
        body["noticeUserid"] = UserHelper.instance().userId
        body["notice"] = content
        body["noticeUsername"] = UserHelper.instance().userInfo.realName

        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/groupNotice",
            body, object : RxObserver() {

                // Closing happens only here, so the typed text stays in the dialog unless this
                // callback runs.
                override fun onSuccess(t: JsonElement) {
                    dismiss()
                }

                override fun onFinish() {
                    super.onFinish()
                }


            })

    }


    fun getGroupDetail(gId: String?) {

        // The group id string itself is sent as the request body, not wrapped in a map.
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/getGroupById",
            gId,
            object : RxObserver() {

                override fun onSuccess(t: JsonElement) {
                    val result =
                        GsonUtils.covertObject(t, ChatGroupBean::class.java)

                    // With no data payload the field keeps whatever it already shows.
                    val groupInfo: ChatGroupBean? = result.data as ChatGroupBean?
                    if (groupInfo == null) {
                        return
                    }
                    binding.etAnnouncement.setText(groupInfo.notice)


                }


            }
        )
    }

    companion object {
        fun newInstance(gid: String?): AnnouncementFragment {
            val args = Bundle()
            args.putString("gid", gid)
            val fragment = AnnouncementFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
