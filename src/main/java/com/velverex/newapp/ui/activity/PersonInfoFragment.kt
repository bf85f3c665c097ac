/*
 * Shows another user's profile in a dialog, with a favorite toggle and a button that opens a chat
 * with them. newInstance stores userId, chatType and chatFrom as arguments, initView reads them
 * back and wires the clicks, and initData loads the profile and the favorite status from the
 * server. The status field links getFavoriteStatus and the favorite click: the click sends the
 * opposite of the current status, and a successful change fetches the status again to refresh the
 * icon. Because useEventBus returns true, onEvent receives online-list events and updates
 * isOnline.
 */
package com.velverex.newapp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.event.ContactEvent
import com.velverex.app_base.msg.ChatMsgManager
import com.velverex.app_base.msg.WsOnlineEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityPersonalInfoBinding
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class PersonInfoFragment : BaseDialogFragment() {
    private var userId: String? = null
    private var chatType: String? = null
    /**
     * Zero sends the chat button's event to the insert-conversation channel, and any other value
     * sends it to the jump channel.
     */
    private var chatFrom: Int? = 0
    private lateinit var binding: ActivityPersonalInfoBinding
    private var userInfo: UserInfo? = null
    /**
     * "1" marks the user as a favorite, and any other value shows the empty icon and makes the
     * next click add the favorite.
     */
    private var status = "2"
    private var isOnline = false

    override fun useEventBus() = true

    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityPersonalInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The background stays undimmed only for the "G" chat type, and every other type keeps the
        // default dim.
        if (chatType == "G") {
            this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun initView() {
        userId = arguments?.getString("userId")
        chatType = arguments?.getString("chatType")
        // If arguments is null, chatFrom becomes null, and since null != 0 the chat button then
        // takes the jump-event branch.
        chatFrom = arguments?.getInt("chatFrom")
        binding.clTop.tvTitle.text = "个人资料"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }
        setOnClick()
    }

    override fun initData() {
        Log.e("LOG_COMMONON  ", PhoneUtils.isSimCardReady().toString())
        getUserInfo()
        getFavoriteStatus()
    }

    @SuppressLint("CheckResult")
    private fun setOnClick() {
        binding.tvPhone.setOnClickListener {
            mActivity?.let {
                // Without the CALL_PHONE permission the click returns silently, and no permission
                // request is made here.
                if (ActivityCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CALL_PHONE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@setOnClickListener
                }
                AppDatabase.getInstance(activity).personInfoDao().queryByUserId(userInfo?.userId)
            }
        }
        binding.tvChat.setOnClickListener {
            // The conversation is inserted and all dialogs tracked by FragmentDialogUtil are
            // closed before the user id is posted to one of two LiveEventBus channels, chosen by
            // chatFrom.
            ChatMsgManager.getInstance().insertConversationInfoPserson(userInfo?.userId)
            FragmentDialogUtil.getInstance().finishAll()
            if (chatFrom != 0) {
                LiveEventBus.get<String>("EVENT_CHANNEL_CONNACT_JUMP").post(userInfo?.userId)
            } else {
                LiveEventBus.get<String>("EVENT_CHANNEL_INSERT_PCONVERSATIONINFO")
                    .post(userInfo?.userId)
            }
        }

        binding.ivFavorite.setOnClickListener {
            // This flips the current status: "1" sends type "2", and anything else, including the
            // initial "2", sends type "1".
            userId?.let { it1 -> addFavorite(it1, if (status == "1") "2" else "1") }
        }

    }

    @SuppressLint("CheckResult")
    internal fun getFavoriteStatus() {
        // The request body is a single-entry map holding userId, and the reply's data.status
        // string both replaces the status field and picks the icon.
        HttpClient.get()
            .post(
                AppConstant.getApiAddress() + "/api/blade-system/selectCollectionStatus",
                Collections.singletonMap<String, Any>("userId", userId), object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        val json = JSON.parseObject(t.toString())
                        val data = json.getJSONObject("data")
                        status = data.getString("status")
                        binding.ivFavorite.setImageResource(if (status == "1") R.drawable.ic_personal_favorite else R.drawable.ic_personal_unfavorite)
                    }
                })
    }

    private fun getUserInfo() {
        val params = HashMap<String, Any>()
        // userId must be present in the arguments, because `!!` throws a NullPointerException when
        // it is null.
        params["userId"] = userId!!
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-user/getUserInfo", params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // The response is wrapped by GsonUtils, and its data is cast to UserInfo, so a
                    // null data value skips initUI and leaves the views empty.
                    val info = GsonUtils.covertObject(t, UserInfo::class.java)
                    userInfo = info.data as UserInfo?
                    userInfo?.let { initUI(it) }
                }

                override fun onFail() {
                    // A failed profile load closes the dialog, so an empty profile is never left
                    // on screen.
                    dismiss()
                }

                override fun onFinish() {
                }
            })
    }

    private fun initUI(userInfo: UserInfo) {
        ImageLoader.get().loadCircle(mActivity, binding.ivHead, userInfo.avatar);
        binding.tvName.text = userInfo.realName
        binding.tvDepartName.text = String.format("部门 : %s", userInfo.deptName)
        binding.tvPostName.text = String.format("岗位 : %s", userInfo.postName)
        binding.tvPoliceNum.text = String.format("编号:%s", userInfo.policeNo)
    }

    /**
     * Sends the current user as userId and the shown user as friendId, where type "1" adds a
     * favorite and "2" removes it, matching the two toast texts. On success it shows the toast,
     * fetches the status again to update the icon, and posts ContactEvent(1) so that EventBus
     * subscribers can refresh.
     */
    private fun addFavorite(friendId: String, type: String) {
        val params = HashMap<String, Any>()
        params["userId"] = UserHelper.instance().userId
        params["friendId"] = friendId
        params["type"] = type
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/addFriend", params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort(if (type == "1") "收藏成功" else "取消收藏")
                    getFavoriteStatus()
                    EventBus.getDefault().post(ContactEvent(1))
                }
            })
    }

    /**
     * Runs on the main thread, and only events of type 2 are handled: isOnline becomes true when
     * the event's user list contains this profile's userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WsOnlineEvent) {
        if (event.type == 2) {
            isOnline = event.userList.contains(userId)
        }
    }

    companion object {
        /**
         * chatFrom defaults to 0, which routes the chat button to the insert-conversation channel.
         */
        fun newInstance(userId: String?, chatType: String, chatFrom: Int = 0): PersonInfoFragment {
            val fragment = PersonInfoFragment()
            val args = Bundle()
            args.putString("userId", userId)
            args.putString("chatType", chatType)
            args.putInt("chatFrom", chatFrom)
            fragment.arguments = args
            return fragment
        }
    }
}
