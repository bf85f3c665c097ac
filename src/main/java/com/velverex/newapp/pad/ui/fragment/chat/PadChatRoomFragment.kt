/*
 * Shows one conversation, either a single chat ("S") or a group chat ("G"). Messages are paged
 * from the local database into a reversed RecyclerView, and the input bar turns typed text, voice,
 * photos, video, locations and files into local messages that ChatHelper sends, uploading media
 * first. initView reads the arguments and wires up the list and input bar. initData then sets the
 * title, starts presence polling for single chats and starts the paging stream. Each page emission
 * marks messages read locally and reports the newest read message over the websocket. EventBus and
 * LiveEventBus events bring in mentions, presence, group changes and picked locations or files,
 * and group members can be pulled into a video meeting.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirex.sdk.otf.ConnectNemoCallback
import com.valvirex.sdk.otf.LoginResponseData
import com.valvirex.sdk.otf.MakeCallResponse
import com.valvirex.sdk.otf.NemoSDK
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.utils.Validator
import com.calvolia.common.OnItemChildClickListener
import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.HttpResult
import com.calvolia.common.net.RxObserver
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.MainApplication
import com.velverex.app_base.bean.MeetingInfoBean
import com.velverex.app_base.bean.YFile
import com.velverex.app_base.bean.msg.ChatGroupBean
import com.velverex.app_base.bean.msg.MsgData
import com.velverex.app_base.bean.msg.MsgFileBean
import com.velverex.app_base.bean.msg.MsgImgBean
import com.velverex.app_base.bean.msg.MsgVideoBean
import com.velverex.app_base.bean.msg.MsgVoiceBean
import com.velverex.app_base.constants.ChatHelper
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.ChatGroupInfo
import com.velverex.app_base.database.bean.Conversation
import com.velverex.app_base.database.bean.MsgInfo
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.app_base.event.AtPeopleEvent
import com.velverex.app_base.event.ChatEvents
import com.velverex.app_base.event.GroupSelectResultEvent
import com.velverex.app_base.map.SelectLocationBean
import com.velverex.app_base.msg.ChatWsConstants
import com.velverex.app_base.msg.ChatWsManager
import com.velverex.app_base.msg.WsOnlineEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.ui.VideoRecordActivity
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.AudioPlayer
import com.velverex.app_base.utils.GlideEngine
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.utils.JumpHelper
import com.velverex.app_base.utils.LocationMsgUtils
import com.velverex.app_base.utils.NotificationUtils
import com.velverex.app_base.utils.VoiceUtils
import com.velverex.app_base.utils.YFileUtils
import com.velverex.app_base.widget.chat.ViewSpan
import com.velverex.app_base.widget.popupwindow.AnnouncementPopupWindow
import com.velverex.app_base.widget.popupwindow.AtPeoplePopupWindow
import com.velverex.app_base.widget.popupwindow.ChatBottomPopupWindow
import com.velverex.newapp.R
import com.velverex.newapp.activity.chat.ChatMsgActionPopup
import com.velverex.newapp.activity.chat.GroupDetailFragment
import com.velverex.newapp.databinding.FragmentAppChatRoomBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.ui.adapter.ChatAdapter
import com.velverex.newapp.ui.adapter.ChatClickListener
import com.velverex.newapp.ui.fragment.FileChoseFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Build instances through getInstance. initView reads "chatType" and "chatId" from arguments with
 * !!, so a fragment created without arguments throws there. Clicks on the group button and the
 * announcement icon come back through onClick.
 */
class PadChatRoomFragment : BaseFragment(), View.OnClickListener {

    /**
     * Lateinit, so any view access before getRootView has inflated it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAppChatRoomBinding
    /**
     * The paging adapter fed by getData. Its data list also supplies the msgId cursor for server
     * history loads.
     */
    private lateinit var mAdapter: ChatAdapter
    /**
     * Set from each WsOnlineEvent of type 2 for this chatId and passed to the call popup. It stays
     * false until the first such event.
     */
    private var isOnline = false
    /**
     * "S" selects the person table, presence polling and the call popup. "G" selects group
     * lookups, the announcement icon and mention marking. Paging, read reporting and history treat
     * every value other than "S" as a group.
     */
    internal var chatType: String? = null
    /**
     * For "S" this is the peer's user id (it is looked up with personInfoDao().queryByUserId); for
     * "G" it is the group id passed to the group DAO.
     */
    internal var chatId: String? = null
    /**
     * True after initView; onMultiWindowModeChanged clears it after its one re-initialisation, so
     * that block runs at most once.
     */
    private var oneCreateFlag = false
    /**
     * The title text. initData starts it as chatId and replaces it with the group name or the
     * person's realName once one is found.
     */
    private var currentName: String? = null

    /**
     * The latest row from the group live query in initData. It is null until the first emission,
     * and getQunMemberList does nothing while it is null.
     */
    private var groupInfo: ChatGroupInfo? = null
    /**
     * The peer's row, read once in initData for single chats and not refreshed later.
     */
    private var personInfo: PersonInfo? = null
    /**
     * The last positive keyboard height reported by the soft-input listener. Closing the keyboard
     * does not reset it.
     */
    private var inputHeight = 0
    /**
     * The msgId most recently reported as read. For example, after reporting 57, later emissions
     * whose newest read message is still 57 send nothing.
     */
    var lastReadMsg: Long = 0
    /**
     * The upper limit handed to the gallery picker in goToPhoto.
     */
    val PICTURE_MAX_COUNT = 9
    // 是否滚动到底部
    var isScrollToBottom: Boolean = false

    /**
     * Null until initData fills it from UserHelper, so comparisons against it before then see
     * null.
     */
    var mySelfId: String? = null


    companion object {
        /**
         * 获取[PadChatRoomFragment]实例，可以传入参数
         */
        fun getInstance(type: String, chatId: String): PadChatRoomFragment {
            // These keys must match the ones initView reads back.
            val args = Bundle()
            args.putString("chatType", type)
            args.putString("chatId", chatId)
            val fragment = PadChatRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootView(container: ViewGroup?): View {
        // Inflated with attachToParent false; the base class attaches the returned root.
        binding = FragmentAppChatRoomBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        // The !! throws a NullPointerException when no arguments bundle was set.
        chatType = arguments!!.getString("chatType")
        chatId = arguments!!.getString("chatId")
        if (!chatId.isNullOrEmpty()) {//说明进入了聊天室
            NotificationUtils.getInstance()
            // Clears the notification that was posted under this chat id's hash code.
            NotificationUtils.cancel(chatId.hashCode()) //取消通知
            SpUtils.putString("chat_id", chatId)//用来区分收到消息时，如果是当前聊天对象就不需要处理红点
        }
        modifyResourceByClient()

        binding.ivAnnouncement.setOnClickListener(this)
        binding.btnVoipDoor.setOnClickListener(this)
        binding.chatGroupBtn.setOnClickListener(this)

        // Arms the one-time re-initialisation in onMultiWindowModeChanged.
        oneCreateFlag = true
        initViewMsgRv()
        initViewEditText()
    }

    private fun initViewMsgRv() {
        // Rows count as the same item when their msgId matches, and as unchanged when MsgInfo
        // equality holds, so a changed field on the same msgId rebinds only that row.
        val itemCallback: DiffUtil.ItemCallback<MsgInfo> = object : DiffUtil.ItemCallback<MsgInfo>() {
            override fun areItemsTheSame(oldItem: MsgInfo, newItem: MsgInfo): Boolean {
                return oldItem.msgId == newItem.msgId
            }

            override fun areContentsTheSame(oldItem: MsgInfo, newItem: MsgInfo): Boolean {
                return oldItem == newItem
            }
        }
        mAdapter = ChatAdapter(itemCallback, mActivity)
        // Only these child views raise item child clicks; all of them go to ChatClickListener,
        // which also gets the input bar.
        mAdapter.addChildClickViewIds(
            R.id.iv_head_pic,
            R.id.tv_content,
            R.id.iv_pic,
            R.id.iv_video_play,
            R.id.iv_ads_pic,
            R.id.cl_content,
            R.id.tvPreview,
            R.id.tvDownload,
            R.id.tv_sending
        )
        // Long clicks are only recognised on the avatar and the text bubble.
        mAdapter.addChildLongClickViewIds(R.id.iv_head_pic, R.id.tv_content)
        mAdapter.setOnItemChildClickListener(
            ChatClickListener(
                mActivity,
                childFragmentManager,
                binding.ekBar
            ) as OnItemChildClickListener
        )
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.getAdapterItem(position) as MsgInfo
            if (view.id == R.id.iv_head_pic) {
                // Long-pressing your own avatar does nothing; another sender's avatar inserts a
                // mention of that sender.
                if (item.sid != mySelfId) {
                    val personInfo: PersonInfo? =
                        AppDatabase.getInstance(MainApplication.getMainInstance()).personInfoDao()
                            .queryByUserId(item.sid)
                    // A sender missing from the local person table inserts nothing.
                    personInfo?.apply {
                        val editable = binding.ekBar.et_chat.text!!
                        val span: CharSequence = ViewSpan.getSpan(
                            binding.ekBar.et_chat,
                            realName,
                            true
                        )
                        editable.append(span)
                        // Moves the cursor past the new mention so typing continues after it.
                        binding.ekBar.et_chat.setSelection(editable.length)
                    }
                }
            } else if (view.id == R.id.tv_content) {
                // Shows the message action popup just above the pressed bubble, centred
                // horizontally and without dimming.
                XPopup.Builder(mActivity)
                    .atView(view)
                    .isCenterHorizontal(true)
                    .popupPosition(PopupPosition.Top)
                    .hasShadowBg(false)
                    .asCustom(ChatMsgActionPopup(mActivity, item))
                    .show()
            }
            // Returning true consumes the long click so no ordinary click follows.
            true
        }

        // With reverseLayout true, adapter position 0 is drawn at the bottom, so
        // scrollToPosition(0) elsewhere means scrolling to the newest end.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        linearLayoutManager.setStackFromEnd(true)
        binding.rvMsg.layoutManager = linearLayoutManager
        binding.rvMsg.adapter = mAdapter

        // Pull-to-refresh fetches older messages from the server; the spinner is stopped in each
        // request's onFinish.
        binding.srfRefresh.setOnRefreshListener {
            getHistoryMsg()
        }

        // Only one listener is kept on the window: a new room drops the previous room's.
        KeyboardUtils.unregisterSoftInputChangedListener(mActivity.window)
        // Only positive heights are handled; a keyboard closing with height 0 leaves the list
        // where it is.
        KeyboardUtils.registerSoftInputChangedListener(
            mActivity as Activity
        ) { height ->
            if (height > 0) {
                inputHeight = height
                // Posted so the scroll runs after the resize caused by the keyboard has been laid
                // out.
                binding.rvMsg.post(Runnable {
                    binding.rvMsg
                        .smoothScrollBy( 0,
                    if (height == 0) -inputHeight else inputHeight
                ) })
            }
        }
    }

    private fun initViewEditText() {
        // Makes the soft keyboard show a send action, which the listener below handles.
        binding.ekBar.et_chat.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.ekBar.et_chat.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                LogUtils.d("LOG_COMMONON   enter" + "发送。。。。")
                var message =  binding.ekBar.et_chat.text.toString()
                // Empty input is consumed without sending.
                if (TextUtils.isEmpty(message)) {
                    return@OnEditorActionListener true
                }
                // @标装饰替换
                if (chatType == "G") {
                    val editable =  binding.ekBar.et_chat.text!!
                    // Collects the mention spans across the whole text; message has the same
                    // length because it is the text's string form.
                    val viewSpans =
                        editable.getSpans(0, message.length, ViewSpan::class.java)
                    // distinctBy is needed because replace already marks every occurrence.
                    // Mentioning the same person twice without it would append the marker twice to
                    // each copy.
                    for (viewSpan in viewSpans.distinctBy { it.view.text.toString() }) {
                        val atContent: String = viewSpan.view.text.toString()
                        // Appends the fixed marker after the mention text. Every occurrence of
                        // that text in the message gets it, including copies typed as plain text.
                        val atMd5Content = atContent + "DC19A96DA94DC4AFB8961C17426757EA"
                        message = message.replace(atContent, atMd5Content)
                    }
                }
                // The input bar's fire-send state becomes the message's isFire flag.
                sendTextMessage(message,  binding.ekBar.isFireSend)
                 binding.ekBar.et_chat.setText("")
            }
            true
        }
        )

        // Tells the input bar which chat kind it serves.
        binding.ekBar.setChatType(chatType)

        // In groups the edit-character callback opens the member picker over the input bar and
        // hides the keyboard; onEvent(AtPeopleEvent) shows the keyboard again.
        binding.ekBar.setEditCharacterListener {
            if (chatType == "G") {
                XPopup.Builder(mActivity)
                    .hasShadowBg(true)
                    .atView( binding.ekBar)
                    .offsetY(-binding.ekBar.height)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .popupWidth( binding.ekBar.width)
                    .moveUpToKeyboard(false)
                    .moveUpToKeyboard(false)
                    .asCustom(AtPeoplePopupWindow(mActivity,  chatId))
                    .show()
                KeyboardUtils.hideSoftInput( binding.ekBar.et_chat)
            }
        }

        binding.ekBar.setEmotionClickListener { emojiBean ->
            if (emojiBean == null) return@setEmotionClickListener
            val content = emojiBean.emoji
            val index = binding.ekBar.et_chat.selectionStart
            val editable =  binding.ekBar.et_chat.text!!
            editable.insert(index, content)
        }

        // Action ids: 1 picks photos, 2 records video, 3 picks a location, 4 picks a file, 8 opens
        // the call menu, 9 starts a group meeting and 10 opens an H5 app for this group.
        binding.ekBar.setActionClickListener{ id ->
            when (id) {
                1 -> {
                    goToPhoto()
                }
                2 -> {
                    // Request code 1 comes back in onActivityResult, which reads the "video_path"
                    // extra.
                    startActivityForResult(Intent(mActivity, VideoRecordActivity::class.java), 1)
                }
                3 -> {
                    // Request code 4 comes back in onActivityResult's location branch.
                    JumpHelper.gotoLocationSelectActivity(mActivity as Activity, 4)
                }
                4 -> {
                    dialogFileShow()
                }
                8 -> {
                    // The call menu is only offered in single chats; the popup title uses
                    // currentName.
                    if (chatType == "S") {
                        XPopup.Builder(mActivity)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false)
                            .asCustom(
                                ChatBottomPopupWindow(
                                    mActivity,
                                    isOnline,
                                    "呼叫$currentName"
                                ) { num ->
                                    when (num) {
                                        // Option 2 dials the peer's phone number. Nothing happens
                                        // when the peer has no local row or an empty phone.
                                        2 -> {
                                            val personInfo: PersonInfo? =
                                                AppDatabase.getInstance(
                                                    MainApplication.getMainInstance()
                                                ).personInfoDao()
                                                    .queryByUserId(chatId)
                                            if (personInfo?.phone != null && !TextUtils.isEmpty(
                                                    personInfo!!.phone
                                                )
                                            ) {
                                                val phoneNum: String = personInfo?.phone!!
                                                XPopup.Builder(mActivity)
                                                    .asConfirm(
                                                        "",
                                                        String.format("是否拨打%s?", phoneNum)
                                                    ) {
                                                        // The number must pass either the mobile or the
                                                        // landline check; otherwise only a toast is shown.
                                                        if (!Validator.isMobile(phoneNum) && !Validator.isPhone(
                                                                phoneNum
                                                            )
                                                        )
                                                            ToastUtils.showLong("请使用正确的号码！")
                                                        else {
                                                            // ACTION_CALL starts the call directly instead of
                                                            // opening the dialer with the number filled in.
                                                            val intent = Intent()
                                                            intent.action =
                                                                Intent.ACTION_CALL
                                                            intent.flags =
                                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                            val data: Uri =
                                                                Uri.parse("tel:$phoneNum")
                                                            intent.data = data
                                                            startActivity(intent)
                                                        }
                                                    }.show()
                                            }
                                        }
                                    }
                                }
                            ).show()
                    }
                }
                9 -> {
                    // Uses every group member found in the local person table; see
                    // getQunMemberList.
                    getQunMemberList()
                }
                10 -> {
                    // The group id is appended as a query parameter after a fixed "active=index"
                    // parameter.
                    H5AppManager.getInstance().openAppByAppIdWithParam(
                        "21",
                        "?active=index&groupId=" + groupInfo?.groupId
                    )
                }
            }
        }

        // Does the same as the IME send path: empty input is ignored, group mentions are marked,
        // then the text is sent and the box cleared.
        binding.ekBar.btn_send.setOnClickListener{
            val message = binding.ekBar.et_chat.text.toString()
            if (TextUtils.isEmpty(message)) {
                return@setOnClickListener
            }
            var dealMessage = message
            // @标装饰替换
            if (chatType == "G") {
                val editable = binding.ekBar.et_chat.text!!
                val viewSpans = editable.getSpans(0, dealMessage.length, ViewSpan::class.java)
                for (viewSpan in viewSpans.distinctBy { it.view.text.toString() }) {
                    val content: String = viewSpan.view.text.toString()
                    val atContent = content + "DC19A96DA94DC4AFB8961C17426757EA"
                    dealMessage = dealMessage.replace(content, atContent)
                }
            }
            sendTextMessage(dealMessage, binding.ekBar.isFireSend)
            binding.ekBar.et_chat.setText("")
        }

        // Asks for the record permission every time the input bar is initialised; the voice button
        // is wired only when it is granted.
        RxPermissions(mActivity as Activity).request(Manifest.permission.RECORD_AUDIO)
            .subscribe( { aBoolean: Boolean ->
                if (aBoolean) {
                    VoiceUtils.getInstance().voice(
                        binding.ekBar.btn_voice,
                        object : VoiceUtils.VoiceCallback {
                            override fun onFinish(path: String, time: Int) {
                                // Builds a voice message whose data is the recorded file path.
                                // uploadFile later replaces the data with JSON holding the file id
                                // and duration.
                                val msgInfo = ChatHelper.createLocalMsg(mySelfId, chatId, "S", path, false, chatType)
                                // Must be set before uploadFile, because getUploadFileData reads
                                // voiceTime when it builds the voice payload.
                                msgInfo.voiceTime = time
                                uploadFile(msgInfo)
                            }
                        }
                    )
                } else {
                    ToastUtils.showShort("你的录音权限被系统限制，请到权限设置中开启相关权限")
                }

            })

        //草稿
        val conversationInfo: Conversation? =
            AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(chatId)
        // A stored draft is put back only when it is non-empty.
        if (conversationInfo?.draft != null && !TextUtils.isEmpty(conversationInfo.draft)) {
            binding.ekBar.et_chat.setText(conversationInfo.draft)
        }
    }

    private fun dialogFileShow() {//拉起弹窗
        // Adds the picker to the activity's fragment manager under the tag "fileFragment".
        // commitAllowingStateLoss avoids an exception after state is saved, at the cost of the add
        // being lost on restore.
        val fragment: Fragment = FileChoseFragment()
        mActivity!!.supportFragmentManager.beginTransaction()
            .add(fragment, "fileFragment").commitAllowingStateLoss()
    }

    override fun initData() {
        // Must run before any message is created, since every createLocalMsg call passes mySelfId
        // as sender.
        mySelfId = UserHelper.instance().userId
        // Title fallback used when no group or person row is found.
        currentName = chatId
        if (chatType == "G") {
            binding.ivAnnouncement.visibility = View.VISIBLE
            binding.btnVoipDoor.visibility = View.GONE
            // Observed with viewLifecycleOwner, so title updates stop with the view. For example,
            // a group with 12 members gets the title "name(12人)".
            AppDatabase.getInstance(activity).chatGroupInfoDao().queryLivedata(chatId)
                .observe(viewLifecycleOwner, Observer { groupInfo ->
                    if (groupInfo != null) {
                        this.groupInfo = groupInfo
                        currentName = groupInfo.groupName
                        binding.tvChatTitle.text = java.lang.String.format(
                            "%s(%d人)",
                            currentName,
                            groupInfo.userCount
                        )
                    }
                })
        } else if (chatType == "S") {
            binding.btnVoipDoor.visibility = View.VISIBLE
            // interval emits its first tick only after 3 s, so doOnSubscribe sends the first
            // online query immediately. bindToLifecycle disposes the polling with the fragment.
            Observable.interval(3, TimeUnit.SECONDS)
                .doOnSubscribe {
                    ChatWsManager.getInstance()
                        .send(
                            "getOnlineUsersByIds",
                            ChatWsConstants.getOnLineUser(chatId)
                        )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose<Long>(bindToLifecycle<Long>())
                .subscribe( {
                    ChatWsManager.getInstance()
                        .send(
                            "getOnlineUsersByIds",
                            ChatWsConstants.getOnLineUser(chatId)
                        )
                })
            personInfo = AppDatabase.getInstance(activity).personInfoDao().queryByUserId(chatId)
            if (personInfo != null) {
                currentName = personInfo!!.realName
                // onEvent(WsOnlineEvent) later overwrites this title with an online or offline
                // suffix.
                binding.tvChatTitle.text = currentName
            }
        }
        // Delayed 300 ms so the first page has a chance to arrive before scrolling to the newest
        // message at position 0.
        binding.rvMsg.postDelayed(Runnable {

                binding.rvMsg.smoothScrollToPosition(0) }, 300)
        getData()
    }

    @SuppressLint("CheckResult")
    private fun getData() {
        // Loads 10 rows first and then 5 per page, without placeholders, fetching the next page
        // when within 5 rows of an edge. The factory builds a new source each time the current one
        // is invalidated.
        val data: LiveData<PagingData<MsgInfo>> = Pager(
            PagingConfig(
                pageSize = 5,
                prefetchDistance = 5,
                enablePlaceholders = false,
                initialLoadSize = 10
            )
        ) {
            // Single chats are queried by both participant ids; group chats by the group id alone.
            if (chatType == "S")
                AppDatabase.getInstance(mActivity).msgInfoDao().querySMsg(
                    mySelfId,
                    chatId
                ) else AppDatabase.getInstance(mActivity).msgInfoDao().queryGMsg(
                chatId
            )
        }.liveData

        // Observed with the fragment's own lifecycle rather than the view's.
        data.observe(this, { it ->
            LogUtils.i(
                "LOG_COMMONON   it " + it + "  isScrollToBottom "
                        + isScrollToBottom + "  rv " + !binding.rvMsg.canScrollVertically(1)
            )
            // Hands the page stream to the adapter, tied to the fragment lifecycle so loading
            // stops when it ends.
            mAdapter.submitData(lifecycle, it)
            // Every emission runs both read steps, so newly arriving messages are marked read
            // while the room is open.
            setUserListMsgCount()
            sendReadLastMsg()
        })
    }

    private fun sendReadLastMsg() { //获取最后一条未读消息。告诉服务器 我看到了
        // Looks up the newest read message: by both ids in single chats, by chat id otherwise.
        var lastMsgId: MsgInfo? = null
        if (chatType == "S") {
            lastMsgId = AppDatabase.getInstance(mActivity).msgInfoDao()
                .queryLastSReadMsg(mySelfId, chatId)
        } else {
            lastMsgId = AppDatabase.getInstance(mActivity).msgInfoDao().queryLastGReadMsg(chatId)
        }
        // Skips a missing row, a msgId of 0 and an id already reported. For example, lastReadMsg
        // 50 with a new row of 57 reports 57; a second emission still at 57 reports nothing.
        if (lastMsgId != null && lastMsgId.msgId != 0L && lastReadMsg != lastMsgId.msgId) {
            // Updated before the timer fires, so emissions arriving during the 1 s delay do not
            // schedule a duplicate report.
            lastReadMsg = lastMsgId.msgId
            // Sends the read receipt after one second; bindToLifecycle cancels it if the fragment
            // ends first.
            Observable.timer(1, TimeUnit.SECONDS)
                .compose<Long>(bindToLifecycle<Long>())
                .subscribe( {
                    ChatWsManager.getInstance()
                        .send(
                            "readMessage",
                            ChatWsConstants.getReadMessage(lastMsgId)
                        )
                })
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.chat_group_btn) {
            if (chatType == "G") {
                // Opened as a dialog on the child fragment manager and also registered with
                // FragmentDialogUtil.
                val groupDetailFragment: DialogFragment =
                    GroupDetailFragment.newInstance(chatId, "G")
                childFragmentManager.beginTransaction()
                    .add(
                        groupDetailFragment,
                        "GroupDetailFragment"
                    ).commitAllowingStateLoss()
                FragmentDialogUtil.getInstance().addDialogFragment(groupDetailFragment)
            } else if (chatType == "S") {
                val personInfoFragment: DialogFragment =
                    PersonInfoFragment.newInstance(chatId, "S")
                childFragmentManager.beginTransaction()
                    .add(
                        personInfoFragment,
                        "PersonInfoFragment"
                    ).commitAllowingStateLoss()
                FragmentDialogUtil.getInstance().addDialogFragment(personInfoFragment)
            }
        } else if (id == R.id.iv_announcement) {
            // Fetches the group from the server each time, so the announcement shown is current
            // rather than cached.
            getGroupDetail(chatId)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Each picked location becomes a location message. The cast assumes every event on this
        // channel is a SelectLocationBean.
        LiveEventBus.get<Any>("EVENT_CHANNEL_LOCATION_SELECT")
            .observe(this, { event: Any ->
                val selectLocationBean = event as SelectLocationBean
                val latitude: String = selectLocationBean.latitude.toString()
                val longitude: String = selectLocationBean.longitude.toString()
                LogUtils.d("LOG_COMMONON   latitude $latitude longitude $longitude")
                // Used when the picked place has no name.
                var adsName: String? = "地点"
                if (!TextUtils.isEmpty(selectLocationBean.name)) {
                    adsName = selectLocationBean.name
                }
                val msgAds = LocationMsgUtils.buildAddressContent(latitude, longitude, adsName)
                val msgInfo: MsgInfo? =
                    ChatHelper.createLocalMsg(mySelfId, chatId, "L", msgAds, false, chatType)
                // Location messages are sent as they are, with no upload step.
                ChatHelper.sendMsg(msgInfo)
            })
        LiveEventBus.get<Any>("EVENT_CHANNEL_CHOOSEFILE")
            .observe(this, { event: Any? ->
                if (event != null) {
                    val yFile = event as YFile
                    // The size goes into the message as a formatted string, not as a byte count.
                    val fileSize = YFileUtils.getFileSizeString(yFile.fileSize)
                    val fileName = yFile.name
                    val fileMd5 = yFile.fileMd5
                    val fileId = yFile.getyFileId()
                    val fileBean = MsgFileBean(fileId, fileName, fileSize, fileMd5)
                    // The file already has an id, so the JSON bean is sent directly as a "D"
                    // message without going through uploadFile.
                    val dataStr: String = GsonUtils.toJson(fileBean)
                    val msgInfo: MsgInfo? =
                        ChatHelper.createLocalMsg(
                            mySelfId,
                            chatId,
                            "D",
                            dataStr,
                            false,
                            chatType
                        )
                    ChatHelper.sendMsg(msgInfo)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> {
                // The !! is reached only with RESULT_OK; a missing "video_path" extra sends
                // nothing.
                val path = data!!.getStringExtra("video_path")
                if (path != null) {
                    val msgInfo = ChatHelper.createLocalMsg(mySelfId, chatId, "V", path, false, chatType)
                    // Video rows are written to the database before upload starts; photo rows in
                    // the branch below are not.
                    AppDatabase.getInstance(mActivity).msgInfoDao().insert(msgInfo)
                    uploadFile(msgInfo)
                }
            }
            188 -> {
                // Each selected picture is uploaded and sent as its own message.
                val result: List<LocalMedia> = PictureSelector.obtainSelectorList(data)
                for (i in 0 until result.size) {
                    val localMedia = result[i]
                    val msgInfo =
                        ChatHelper.createLocalMsg(mySelfId, chatId, "P", localMedia.realPath, false, chatType)
                    uploadFile(msgInfo)
                }
            }
            4 -> {
                // The latitude, longitude and place name extras are passed as strings into the
                // address content.
                val latitude = data!!.getStringExtra("send_latitude")
                val longitude = data.getStringExtra("send_longitude")
                val adsName = data.getStringExtra("send_adsname")
                val msgAds = LocationMsgUtils.buildAddressContent(latitude, longitude, adsName)
                val msgInfo = ChatHelper.createLocalMsg(mySelfId, chatId, "L", msgAds, false, chatType)
                isScrollToBottom = true
                ChatHelper.sendMsg(msgInfo)
            }
        }
    }

    //存草稿
    private fun saveDraft() {
        // Called only from onDestroy; the current text is written even when empty, so the stored
        // draft always mirrors the box at that moment.
        val content =  binding.ekBar.et_chat.getText().toString()
        // Empty input clears any earlier draft.
        AppDatabase.getInstance(mActivity).conversationInfoDao()
            .updateDraftByChatId(chatId, content)
    }

    private fun goToPhoto() {
        // Both storage permissions must be granted; a denial ends the flow silently.
        RxPermissions(mActivity as Activity)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe({ aBoolean: Boolean ->
                if (aBoolean) {
                    PictureSelector
                        .create(mActivity as Activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(PICTURE_MAX_COUNT)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                for (localMedia in result) {
                                    val msgInfo = ChatHelper.createLocalMsg(
                                        mySelfId, chatId, "P", localMedia.realPath, false, chatType
                                    )
                                    uploadFile(msgInfo)
                                }
                            }

                            // Cancelling the picker sends nothing.
                            override fun onCancel() {
                            }
                        })
                }
            })
    }

    private fun sendTextMessage(content: String, isFire: Boolean) {
        val msgInfo: MsgInfo? =
            ChatHelper.createLocalMsg(mySelfId, chatId, "T", content, isFire, chatType)
        ChatHelper.sendMsg(msgInfo)
        isScrollToBottom = true
    }

    //上传文件，返回信息
    fun uploadFile(item: MsgInfo) {
        // The loading dialog stays open until onFinish closes it, whether the upload succeeds or
        // fails.
        showLoadingDialog()
        val uploadFileObserver = object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                // A response without data sends nothing, the local message stays unsent and the
                // user is told. The loading dialog is still closed in onFinish.
                val result = GsonUtils.covertArray(t, UploadFileResultBean::class.java).data?.firstOrNull() ?: run {
                    ToastUtils.showShort("文件上传失败")
                    return
                }
                // The local path in data is replaced with the server payload before sending, so
                // the sent message refers to the uploaded file.
                item.data = getUploadFileData(item, result)
                ChatHelper.sendMsg(item)
            }

            override fun onFinish() {
                super.onFinish()
                closeLoadingDialog()
            }
        }
        // The extension check is case-sensitive: ".jpg", ".png" and ".jpeg" paths use uploadPic,
        // and everything else, including ".JPG", uses uploadFile.
        if (item.data.endsWith(".jpg") || item.data.endsWith(".png") || item.data.endsWith(".jpeg")) {
            HttpClient.get().uploadPic(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload",
                emptyMap(), listOf(item.data),uploadFileObserver)
        } else {
            HttpClient.get().uploadFile(AppConstant.getApiAddress() + "/api/blade-falcon/file/upload",
                emptyMap(), listOf(item.data),uploadFileObserver)
        }

    }

    /**
     * Chooses the payload by the message's type letter. Voice keeps the recorded duration,
     * pictures carry only the file id, videos add the name and size, and any other type sends the
     * returned url.
     */
    internal fun getUploadFileData(item: MsgInfo, result: UploadFileResultBean): String {
        when (item.getMtype()) {
            "S" -> return GsonUtils.toJson(
                MsgVoiceBean(
                    result.fileId,
                    item.voiceTime
                )
            )
            "P" -> return GsonUtils.toJson(MsgImgBean(result.fileId))
            "V" -> return GsonUtils.toJson(
                MsgVideoBean(
                    result.fileId, result.fileName,
                    result.fileSize
                )
            )
            else -> return result.url
        }
    }

    private fun setUserListMsgCount() {
        //设置已读
        if (chatType == "G") {
            // This local shadows the lastReadMsg field; the field is not touched here.
            val lastReadMsg: MsgInfo? =
                AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao()
                    .queryLastGReadMsg(chatId)
            if (lastReadMsg == null) {
                return
            }
            // Fetches the group messages selected by the last read message's rid and msgId; each
            // gets the current user added to its read set.
            val msgInfos: List<MsgInfo> =
                AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao()
                    .readGMsg(lastReadMsg.rid, lastReadMsg.msgId)
            val size = msgInfos.size
            for (i in 0 until size) {
                // readUsers holds a JSON array of user ids. A null or unparsable result becomes an
                // empty set before the current user is added.
                var readUsers = JSON.parseObject<HashSet<String>>(
                    msgInfos[i].readUsers,
                    object : com.google.gson.reflect.TypeToken<HashSet<String?>?>() {}.type
                )
                if (readUsers == null) {
                    readUsers = HashSet<String>()
                }
                // Adding to a set makes repeat runs idempotent. For example, ["a"] read by user
                // "b" becomes a set holding "a" and "b", and a second run leaves it unchanged.
                readUsers.add(UserHelper.instance().userId)
                if (readUsers.size == 0) {
                    msgInfos[i].readUsers = null
                } else {
                    msgInfos[i].readUsers = JSON.toJSONString(readUsers)
                }
            }
            // All changed rows are written back in one insert call.
            AppDatabase.getInstance(MainApplication.getMainInstance()).msgInfoDao().insert(msgInfos)
        }
        val conversationInfo: Conversation? =
            AppDatabase.getInstance(MainApplication.getMainInstance())
                .conversationInfoDao().queryByChatId(chatId)
        // A missing conversation row is skipped. The bottom scroll only happens
        // when the unread count was non-zero.
        if (conversationInfo != null && conversationInfo.unread != 0) {
            AppDatabase.getInstance(MainApplication.getMainInstance()).conversationInfoDao()
                .updateUnreadByChatId(chatId, "0")
            LogUtils.d("LOG_COMMONON   更新他的count。。。。")
            // Delayed 300 ms so the list has the new data before jumping to position 0, the newest
            // end.
            binding.rvMsg.postDelayed(
                { binding.rvMsg.scrollToPosition(0) },
                300
            )
        } else {
            LogUtils.d("LOG_COMMONON   不跟新。。。。")
        }
    }

    /**
     * 收到群聊通知解散群聊或者移除成员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupEvent: ChatEvents.GroupEvent) {
        // Type 3, removal from a group, and type 1, dissolution, are only announced for this
        // chat's group.
        if (groupEvent.type == 3) {
            if (groupEvent.gId == chatId) {
                ToastUtils.showShort("您被移出群聊")
            }
        } else if (groupEvent.type == 1) {
            if (groupEvent.gId == chatId) {
                ToastUtils.showShort("群聊已解散")
            }
        }
    }

    /**
     * 收到群成员选择结果后发起会议
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupSelectResultEvent: GroupSelectResultEvent) {
        // Only type 2 selections start a meeting; other types are ignored here.
        if (groupSelectResultEvent.type == 2) {
            val size = groupSelectResultEvent.userInfoList.size
            for (i in 0 until size) {
                // The timestamps are blanked before the list is sent as the meeting's userList.
                groupSelectResultEvent.userInfoList[i].createTime = ""
                groupSelectResultEvent.userInfoList[i].updateTime = ""
            }
            gotoQunMeeting(groupSelectResultEvent.userInfoList)
        }
    }

    /**
     * @人通知选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(atPeopleEvent: AtPeopleEvent) {
        //弹出键盘
        KeyboardUtils.showSoftInput()
        val list = atPeopleEvent.atPeopleList
        val editable = binding.ekBar.et_chat.text!!
        // When people were picked, the single character before the cursor is deleted. The cursor
        // is moved to the end first, but the index saved beforehand is the one used.
        if (list.size > 0) {
            val index = binding.ekBar.et_chat.selectionStart
            binding.ekBar.et_chat.setSelection(editable.length)
            editable.delete(index - 1, index)
        }
        // Each picked person becomes a mention span appended at the end of the text, not at the
        // old cursor position.
        for (personInfo in list) {
            val span = ViewSpan.getSpan(binding.ekBar.et_chat, personInfo.realName, true)
            editable.append(span)
        }
        binding.ekBar.et_chat.setSelection(editable.length)
    }

    /**
     * 收到他人在线/最后一次在线时间《自己主动去获取的》
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wsOnStatusEvent: WsOnlineEvent) {
        // Only type 2 events update presence; the title becomes currentName followed by an online
        // or offline label in parentheses.
        if (wsOnStatusEvent.type == 2) {
            isOnline = wsOnStatusEvent.userList.contains(chatId)
            binding.tvChatTitle.text = String.format(
                "%s(%s)",
                currentName,
                if (isOnline) "在线" else "离线"
            )
        }
    }

    override fun useEventBus(): Boolean {
        return true //使用EventBus
    }

    /**
     * Single chats use the talk-history endpoint; every other chat type uses the group endpoint.
     */
    fun getHistoryMsg() {
        if (chatType == "S") getSHistoryMsg() else getGHistoryMsg()
    }

    private fun getSHistoryMsg() {
        var msgId: Long = 0
        // Uses the msgId of the adapter's last item, drawn at the top of the reversed list, as the
        // cursor; an empty list sends 0.
        if (mAdapter.data != null && mAdapter.data.size != 0) {
            msgId =  mAdapter.data.get(mAdapter.data.size - 1).msgId
        }
        val data = HashMap<String,Any?>()
        data["fromId"]= UserHelper.instance().userId
        data["msgId"]= msgId
        data["orderType"]="desc"
        data["size"]= 10
        data["toId"]= chatId
        // Requests 10 messages in descending order from the cursor, between the current user and
        // the peer.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getTalkMsgHistory",
            data
            , object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val result = JSON.parseObject<HttpResult<List<MsgData>>>(
                        t.toString(), object :
                            TypeToken<HttpResult<List<MsgData?>?>?>() {}.type)

                    val list: List<MsgData> = result.data!!
                    if (!list.isEmpty()) {
                        val msgInfoList: MutableList<MsgInfo> =
                            ArrayList<MsgInfo>()
                        // Server rows are converted and written to the database, not to the
                        // adapter; the list shows them only through the paging source.
                        for (i in list.indices) {
                            val msgInfo: MsgInfo? =
                                ChatHelper.convertForMsgData(list[i])
                            msgInfoList.add(msgInfo!!)
                        }
                        AppDatabase.getInstance(MainApplication.getMainInstance())
                            .msgInfoDao().insert(msgInfoList)
                    } else {
                        // An empty page only shows a toast that there is no more history.
                        ToastUtils.showShort("没有更多历史消息了")
                    }
                }

                // Runs after success or failure, so the refresh spinner always stops.
                override fun onFinish() {
                    super.onFinish()
                    binding.srfRefresh.setRefreshing(false)
                }
            })
    }

    private fun getGHistoryMsg() {
        var msgId: Long = 0
        if (mAdapter.data != null && mAdapter.data.size != 0) {
            msgId =  mAdapter.data.get(mAdapter.data.size - 1).msgId
        }
        val data = HashMap<String,Any?>()
        // fromId is left empty for groups and the page size is 20 instead of 10.
        data["fromId"]=""
        data["msgId"]=msgId
        data["orderType"]="desc"
        data["size"]=20
        data["toId"]=chatId

        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getGroupMsgHistory",
            data
            , object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val result = JSON.parseObject<HttpResult<List<MsgData>>>(
                        t.toString(), object :
                            TypeToken<HttpResult<List<MsgData?>?>?>() {}.type)

                    val list: List<MsgData> = result.data!!
                    if (!list.isEmpty()) {
                        val msgInfoList: MutableList<MsgInfo> =
                            ArrayList<MsgInfo>()
                        for (i in list.indices) {
                            val msgInfo: MsgInfo? =
                                ChatHelper.convertForMsgData(list[i])
                            msgInfoList.add(msgInfo!!)
                        }
                        AppDatabase.getInstance(MainApplication.getMainInstance())
                            .msgInfoDao().insert(msgInfoList)
                    } else {
                        ToastUtils.showShort("没有更多历史消息了")
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    binding.srfRefresh.setRefreshing(false)
                }
            })
    }

    fun getGroupDetail(gId: String?) {
        // The group id itself is posted as the request body.
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/message/getGroupById",
            gId,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    //获取到公告，然后展示出来
                    val groupInfo: ChatGroupBean =
                        GsonUtils.covertObject(t, ChatGroupBean::class.java).data
                            ?: return
                    if (TextUtils.isEmpty(groupInfo.notice)) {
                        ToastUtils.showShort("暂无群公告")
                    } else {
                        // The announcement popup is anchored under the chat title bar.
                        XPopup.Builder(mActivity)
                            .hasShadowBg(true)
                            .isCenterHorizontal(true)
                            .atView(binding.clChatTitle)
                            .asCustom(AnnouncementPopupWindow(mActivity, groupInfo))
                            .show()
                    }
                }
            })
    }

    private fun gotoQunMeeting(userInfoList: List<PersonInfo>) {
        // The loading dialog covers only the meeting-creation request; onFinish closes it before
        // login and the call proceed.
        showLoadingDialog()
        //创建会议
        val params = HashMap<String, Any?>()
        params["type"] = "20"
        params["userId"] = UserHelper.instance().userId
        params["userName"] = UserHelper.instance().userInfo.realName
        params["userPic"] = UserHelper.instance().userInfo.avatar
        params["instName"] = "线上会议"
        params["content"] = ""
        params["userList"] = userInfoList.toTypedArray()
        params["msgType"] = "0"
        params["place"] = "线上"
        params["remindType"] = "0"
        params["instMake"] = "0"
        params["imgList"] = "0"
        params["videoList"] = "0"
        params["meetingType"] = "1"
        params["otherFiles"] = ""
        // The meeting starts now, and the end time is 21,600,000 ms, six hours, later, both
        // formatted by TimeUtils.
        params["startTime"] =
            TimeUtils.millis2String(System.currentTimeMillis())
        params["endTime"] =
            TimeUtils.millis2String(System.currentTimeMillis() + 21600000)
        // On success the returned meeting goes straight to meetingLogin.
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/blade-falcon/command/tbInstructions/create",
            params,
            Collections.singletonMap<String, Any>("appId", 12),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val meetingBean =
                        GsonUtils.covertObject(t, MeetingInfoBean::class.java)
                    val meeting = meetingBean.data
                    meetingLogin(meeting, "1")
                }

                override fun onFinish() {
                    super.onFinish()
                    closeLoadingDialog()
                }
            })
    }

    /**
     * Does nothing until the group live query has produced groupInfo.
     */
    private fun getQunMemberList() {
        if (groupInfo != null) {
            // userids holds a JSON array of member ids; members missing from the local person
            // table are left out of the meeting.
            val userIds: List<String> = JSON.parseObject<List<String>>(
                groupInfo!!.userids,
                object : com.google.gson.reflect.TypeToken<List<String?>?>() {}.type
            )
            val userInfoList = ArrayList<PersonInfo>()
            for (userId in userIds) {
                val personInfo = AppDatabase.getInstance(mActivity).personInfoDao().queryByUserId(
                    userId
                )
                if (personInfo != null) {
                    userInfoList.add(personInfo)
                }
            }
            gotoQunMeeting(userInfoList)
        }
    }

    private fun meetingLogin(info: MeetingInfoBean, type: String) {
        // Logs into the meeting SDK with the current user's name and phone.
        NemoSDK.getInstance()
            .loginExternalAccount(UserHelper.instance().userInfo.realName,
                UserHelper.instance().userInfo.phone, object : ConnectNemoCallback() {
                    override fun onSuccess(
                        loginResponseData: LoginResponseData,
                        isReconnect: Boolean
                    ) {
                        LogUtils.iTag("jalroVik", "登录成功")
                        // The meeting is only joined after a successful login. A failed login is
                        // logged and the user is told.
                        joinMeeting(info)
                    }

                    override fun onFailed(s: String) {
                        LogUtils.iTag("jalroVik", s)
                        ToastUtils.showShort("会议登录失败")
                    }

                    // Only logged; it neither joins nor reports failure.
                    override fun onNetworkTopologyDetectionFinished(loginResponseData: LoginResponseData) {
                        LogUtils.iTag("jalroVik", "登录成功，网络探测结束")
                    }
                })
    }

    private fun joinMeeting(meetingInfo: MeetingInfoBean) {
        // Camera and microphone must both be granted before the call is placed; a denial only
        // shows a toast.
        RxPermissions(mActivity!!).request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).subscribe({ aBoolean ->
            if (aBoolean) { //视频会议接口
                // Joins with the meeting number and password from the created meeting.
                NemoSDK.getInstance().makeCall(
                    meetingInfo.meetingNo,
                    meetingInfo.meetingPassword, object : MakeCallResponse {
                        override fun onCallSuccess() {
                            LogUtils.iTag("jalroVik", "makeCall success")
                            // Hands the successful call to MeetingCallResponse with this fragment.
                            MeetingCallResponse(this@PadChatRoomFragment).onCallSuccess()
                        }

                        override fun onCallFail(error: Int, msg: String?) {
                            // A failed call is only logged; the user gets no message.
                            LogUtils.iTag("jalroVik", "makeCall fail $error $msg")
                        }
                    }
                )
            } else {
                ToastUtils.showShort("请打开摄像机和麦克风权限")
            }
        })
    }

    private fun modifyResourceByClient() {}

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        // Runs only on the first switch into multi-window mode after initView, since the flag is
        // cleared below.
        if (isInMultiWindowMode && oneCreateFlag) {
            initViewEditText()
            //草稿
            val conversationInfo: Conversation? =
                AppDatabase.getInstance(MainApplication.getMainInstance())
                    .conversationInfoDao().queryByChatId(chatId)
            if (conversationInfo?.draft != null && !TextUtils.isEmpty(conversationInfo.draft)) {
                binding.ekBar.et_chat.setText(conversationInfo.draft)
            }
            // Clearing the flag keeps later multi-window changes from repeating this setup.
            oneCreateFlag = false
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy: the draft is saved, the shared AudioPlayer is released and
        // deleteFailMsg is run on the message table.
        saveDraft()
        AudioPlayer.getInstance().release()
        AppDatabase.getInstance(activity).msgInfoDao().deleteFailMsg()
    }

}
