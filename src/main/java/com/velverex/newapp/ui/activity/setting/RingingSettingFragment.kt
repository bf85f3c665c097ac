/*
 * Shows a sound and haptics settings dialog with three switches and two lists of four tones each,
 * one list for chat and one for the app. The switches and the chosen tone ids are stored with
 * SpUtils under "gc_portal_user". Tapping a row previews its tone through one shared MediaPlayer.
 * Tapping a row's check box stores that tone's raw id, rebuilds the list from storage so only that
 * row is checked, and posts both chosen ids to the server. getRootView must run before initView
 * because it sets binding, and initView must run before initData because initData uses the
 * adapters that initView creates.
 */
package com.velverex.newapp.ui.activity.setting

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fy.baselibrary.utils.ResUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.RingingBean
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.R
import com.velverex.newapp.bean.UserRingingParam
import com.velverex.newapp.databinding.ActivityRingingSettingBinding
import com.google.gson.JsonElement

import java.util.ArrayList
import java.util.HashMap

class RingingSettingFragment : BaseDialogFragment() {

    /**
     * Set only in getRootView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRingingSettingBinding
    /**
     * Drives the chat list in rvChat, while rxBaseAdapter1 drives the app list in rvApp.
     */
    var rxBaseAdapter: RxBaseAdapter<RingingBean>? = null
    var rxBaseAdapter1: RxBaseAdapter<RingingBean>? = null
    /**
     * The check box handlers look up the clicked item by position in these lists, so they must
     * stay in step with what the adapters show.
     */
    var chatData: List<RingingBean>? = null
    var appData: List<RingingBean>? = null
    /**
     * One player serves both lists, so a preview started in either list ends any preview that is
     * still running.
     */
    var mp: MediaPlayer? = null

    override fun initView() {

        binding.clTop.tvTitle.text = "声音和触感"

        binding.clTop.ivBack.visibility = View.VISIBLE

        // The switch reads true when the key was never stored, and its listener writes each change
        // at once.
        binding.switchVoice.isChecked = SpUtils.getBoolean(
            "gc_portal_user",
            "appVoiceKEY",
            true
        )
        binding.switchVoice.setOnCheckedChangeListener { _, b ->
            SpUtils.putBoolean("gc_portal_user", "appVoiceKEY", b)
        }

        binding.switchShake.isChecked = SpUtils.getBoolean(
            "gc_portal_user",
            "appShockKEY",
            true
        )
        binding.switchShake.setOnCheckedChangeListener { _, b ->
            SpUtils.putBoolean("gc_portal_user", "appShockKEY", b)
        }

        binding.switchFloat.isChecked = SpUtils.getBoolean(
            "gc_portal_user",
            "user_float_View",
            true
        )
        binding.switchFloat.setOnCheckedChangeListener { _, b ->
            SpUtils.putBoolean("gc_portal_user", "user_float_View", b)
        }

        // convert fills in the name and the check state from isSelect. Registering the check box
        // as a child view sends its taps to the child click listener rather than the row click
        // listener.
        rxBaseAdapter = object : RxBaseAdapter<RingingBean>(R.layout.item_ringing_setting) {
            override fun convert(helper: BaseViewHolder, item: RingingBean) {
                helper.setText(R.id.tv_ringing_name, item.ringingName)
                val check: CheckBox = helper.getView(R.id.tv_ringing_check)
                check.isChecked = item.isSelect
            }

        }.apply {
            addChildClickViewIds(R.id.tv_ringing_check)
        }

        // Tapping a row previews the sound
        rxBaseAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as RingingBean
            // A player is only stopped while it is playing, but it is released either way. A new
            // player is created for each tap, and if MediaPlayer.create returns null the safe call
            // skips start.
            if (mp != null && mp!!.isPlaying){
                mp!!.stop()
            }
            mp?.release()
            mp = MediaPlayer.create(mActivity, item.ringingResource)
            mp?.start()
        }

        // Tapping the check box selects the sound and syncs it to the server
        rxBaseAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = chatData!![position]
            // Rebuilding the list from storage recomputes isSelect for every row. For example,
            // tapping position 2 stores the ringing_03 id, and only the third row comes back
            // checked.
            SpUtils.putInt(
                "gc_portal_user",
                "user_ringing_chat",
                item.ringingResource
            )
            chatData = getRingingChatData()
            rxBaseAdapter?.setList(chatData)

            updateRinging()
        }

        binding.rvChat.layoutManager = LinearLayoutManager(mActivity)
        binding.rvChat.adapter = rxBaseAdapter

        rxBaseAdapter1 = object : RxBaseAdapter<RingingBean>(R.layout.item_ringing_setting) {
            override fun convert(helper: BaseViewHolder, item: RingingBean) {
                helper.setText(R.id.tv_ringing_name, item.ringingName)
                val check: CheckBox = helper.getView(R.id.tv_ringing_check)
                check.isChecked = item.isSelect
            }

        }.apply {
            addChildClickViewIds(R.id.tv_ringing_check)
        }

        rxBaseAdapter1?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as RingingBean
            if (mp != null && mp!!.isPlaying){
                mp!!.stop()
            }
            mp?.release()
            mp = MediaPlayer.create(mActivity, item.ringingResource)
            mp?.start()
        }

        rxBaseAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val item = appData!![position]
            SpUtils.putInt(
                "gc_portal_user",
                "user_ringing_app",
                item.ringingResource
            )
            appData = getRingingAppData()
            // The cast holds because getRingingAppData builds an ArrayList.
            rxBaseAdapter1?.setNewInstance(appData as MutableList<RingingBean>?)

            updateRinging()
        }

        binding.rvApp.layoutManager = LinearLayoutManager(mActivity)
        binding.rvApp.adapter = rxBaseAdapter1

        // Dismissing the dialog leads to onDestroy, which frees the player.
        binding.clTop.ivBack.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Keep the content behind the dialog undimmed
        val window: Window = window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun getRootView(container: ViewGroup?): View {
        // The layout is inflated with attachToRoot false and its root is returned to the caller.
        binding = ActivityRingingSettingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initData() {
        chatData = getRingingChatData()
        // The !! needs initView to have created the adapter already.
        rxBaseAdapter!!.setNewInstance(chatData as MutableList<RingingBean>?)

        appData = getRingingAppData()
        rxBaseAdapter1!!.setNewInstance(appData as MutableList<RingingBean>?)
    }

    override fun onDestroy() {
        // Stops and frees the player when the fragment goes away, so a preview does not keep
        // playing afterwards.
        if (mp != null){
            mp!!.stop()
            mp!!.release()
        }
        super.onDestroy()
    }

    private fun getRingingChatData(): List<RingingBean> {
        // The ids are looked up by name on every call, so the stored value is compared with the
        // current ids.
        val tempResource1 = ResUtils.getRawId("ringing_01")
        val tempResource2 = ResUtils.getRawId("ringing_02")
        val tempResource3 = ResUtils.getRawId("ringing_03")
        val tempResource4 = ResUtils.getRawId("ringing_04")
        var resource = SpUtils.getInt(
            "gc_portal_user",
            "user_ringing_chat",
            0
        )
        // Fall back to the first sound when nothing valid is stored
        if (resource == 0 || (resource != tempResource1 &&
                    resource != tempResource2 && resource != tempResource3 && resource != tempResource4)
        ) {
            // The default is written back to storage so that updateRinging also sends a valid id.
            // For example, if the stored value is 0 because nothing was ever chosen, the
            // ringing_01 id is saved and the first row is checked.
            resource = ResUtils.getRawId("ringing_01")
            SpUtils.putInt(
                "gc_portal_user",
                "user_ringing_chat",
                resource
            )
        }
        // The four entries keep a fixed order, and that order is the position the check box
        // handler uses to index chatData.
        val data = ArrayList<RingingBean>()
        data.add(RingingBean("科技滑动", tempResource1, resource == tempResource1))
        data.add(RingingBean("轻快弹跳", tempResource2, resource == tempResource2))
        data.add(RingingBean("叮", tempResource3, resource == tempResource3))
        data.add(RingingBean("新聊天消息", tempResource4, resource == tempResource4))
        return data
    }

    /**
     * Works the same way as getRingingChatData but uses the "user_ringing_app" key, the app tone
     * names and ringing_app_01 as the default.
     */
    private fun getRingingAppData(): List<RingingBean> {
        val tempResource1 = ResUtils.getRawId("ringing_app_01")
        val tempResource2 = ResUtils.getRawId("ringing_app_02")
        val tempResource3 = ResUtils.getRawId("ringing_app_03")
        val tempResource4 = ResUtils.getRawId("ringing_app_04")
        var resource = SpUtils.getInt(
            "gc_portal_user",
            "user_ringing_app",
            0
        )
        if (resource == 0 || (resource != tempResource1 &&
                    resource != tempResource2 && resource != tempResource3 && resource != tempResource4)
        ) {
            resource = ResUtils.getRawId("ringing_app_01")
            SpUtils.putInt(
                "gc_portal_user",
                "user_ringing_app",
                resource
            )
        }
        val data = ArrayList<RingingBean>()
        data.add(RingingBean("科技点击", tempResource1, resource == tempResource1))
        data.add(RingingBean("利剑出鞘", tempResource2, resource == tempResource2))
        data.add(RingingBean("粒子划过", tempResource3, resource == tempResource3))
        data.add(RingingBean("新应用消息", tempResource4, resource == tempResource4))
        return data
    }

    /**
     * Builds a payload with the user id and two maps, type "chat" and type "apply". Each map
     * carries the stored raw id as a decimal string, so an id of 42 is sent as "42", and a missing
     * value is sent as "0".
     */
    private fun updateRinging() {
        val userRingingParam = UserRingingParam()
        userRingingParam.userId = UserHelper.instance().userId
        val sounds: MutableList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        val msgMap: HashMap<String, String> = HashMap<String, String>()
        msgMap.put("type", "chat")
        msgMap.put(
            "sound", "" + SpUtils.getInt(
                "gc_portal_user",
                "user_ringing_chat",
                0
            )
        )
        val appMap: HashMap<String, String> = HashMap<String, String>()
        appMap.put("type", "apply")
        appMap.put(
            "sound", "" + SpUtils.getInt(
                "gc_portal_user",
                "user_ringing_app",
                0
            )
        )
        // The chat entry is added before the app entry.
        sounds.add(msgMap)
        sounds.add(appMap)
        userRingingParam.sounds = sounds
        // Posts the payload without waiting for a reply. onSuccess is empty, so the screen does
        // not change when the server responds.
        HttpClient.get()
            .postBody(AppConstant.getApiAddress() + "/api/blade-app/gcsUserVoice/updateUserVoice", userRingingParam,
                object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {

                    }
                })
    }
}
