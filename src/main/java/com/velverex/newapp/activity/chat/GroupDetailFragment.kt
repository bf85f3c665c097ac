/*
 * Shows a group's details in a dialog: a member grid with invite and remove cells, a grid of group
 * apps, and rows for name, announcement, QR code, do-not-disturb and leaving. The group and
 * conversation rows are read from the local Room database by the "gid" argument. The group row is
 * then observed, so the name, the disturb switch and the admin id behind isQunz follow database
 * changes. User actions go to an activity-scoped GroupDetailViewModel, and its LiveData results
 * drive the member grid, the app grid, the QR popup and the local cleanup after leaving. Member
 * additions and removals arrive as EventBus events and are forwarded to that view model.
 */
package com.velverex.newapp.activity.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.BaseApplication
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.image.RoundedCorner
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.widget.badge.DisplayUtil
import com.velverex.app_base.bean.MermberInfo
import com.velverex.app_base.bean.group.GroupFuncBean
import com.velverex.app_base.constants.GlobalConstants
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.ChatGroupInfo
import com.velverex.app_base.database.bean.Conversation
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.app_base.event.ChooseEvent
import com.velverex.app_base.event.ContactSelectResultEvent
import com.velverex.app_base.event.GroupSelectResultEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.activity.choose.ChoosePersonFragment
import com.velverex.newapp.databinding.ActivityGroupDetailBinding
import com.velverex.newapp.pad.base.BaseDialogViewModelFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.GroupDetailViewModel
import com.velverex.newapp.ui.activity.CodeShowFragment
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * Create it through newInstance so that the "gid" and "chatType" arguments read in initView are
 * present; without gid the database lookups and group requests run with null.
 */
class GroupDetailFragment : BaseDialogViewModelFragment() {

    private var gId: String? = null
    private var chatType: String? = null

    private var gridAdapter: RxBaseAdapter<PersonInfo>? = null
    /**
     * Cells behind the member grid: the first members, then one or two empty PersonInfo
     * placeholders for the action cells. getDateSource rebuilds it in full, and the LinkedHashSet
     * from mutableSetOf keeps insertion order.
     */
    private val memberList: MutableSet<PersonInfo> = mutableSetOf()
    private var gr_admin: String? = null // 群管理员ID
    private var re_useralarm: String? = null
    private var groupFuncAdapter: RxBaseAdapter<GroupFuncBean>? = null

    var groupInfo: ChatGroupInfo? = null

    var conversation: Conversation? = null

    private lateinit var groupDetailViewModel: GroupDetailViewModel
    override fun createViewModel(): BaseViewModel {
        // The provider is scoped to the host activity, not to this fragment, so the same instance
        // and its current LiveData values carry over from one dialog to the next.
        groupDetailViewModel = getShareViewModelProvider(mActivity!!)[GroupDetailViewModel::class.java]
        return groupDetailViewModel
    }

    private lateinit var binding: ActivityGroupDetailBinding

    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityGroupDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Group apps are requested only when the group type is not "1", and again on every resume;
        // a null groupInfo passes the type test, but let then skips the request.
        if (groupInfo?.type != "1") {
            groupInfo?.let { groupDetailViewModel.getGroupFuncList(it) }
        }
    }

    override fun initView() {
        gId = arguments?.getString("gid")
        chatType = arguments?.getString("chatType")
        // Either row may be null if the database has no entry for gId, which is why later code
        // uses ?. throughout. gr_admin is not taken from this read; only the observer in initData
        // fills it.
        conversation = AppDatabase.getInstance(mActivity!!).conversationInfoDao().queryByChatId(gId)
        groupInfo = AppDatabase.getInstance(mActivity!!).chatGroupInfoDao().queryByGroupId(gId)
        binding.clTop.tvTitle.text = "群组详情"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setImageResource(R.drawable.ic_close)
        binding.clTop.ivBack.setOnClickListener {
            // qrCode is cleared before dismissing because the view model is shared: a code left
            // behind would be replayed to the next dialog's qrCode observer and open its QR screen
            // at once.
            groupDetailViewModel.qrCode.value = ""
            dismiss()
        }
        initAdapter()
        listener()
    }


    private fun initAdapter() {
        // Five columns, and getDateSource produces at most ten cells, so the grid fills no more
        // than two rows.
        binding.rvMember.layoutManager = GridLayoutManager(mActivity!!, 5)
        gridAdapter = object : RxBaseAdapter<PersonInfo>(R.layout.item_gv_group_detail) {
            override fun convert(helper: BaseViewHolder, item: PersonInfo) {
                super.convert(helper, item)
                val position = getItemPosition(item)
                val headTextView = helper.getView<HeadWithTextView>(R.id.headTextView)
                // 群主末尾为删除项，其前为邀请项；非群主末尾为邀请项
                if (isQunz && position == data!!.size - 1) {
                    headTextView.setHeadText(R.drawable.ic_grid_remove)
                    helper.setGone(R.id.gdgrid_tv, true).setText(R.id.gdgrid_tv, "删除")
                } else if (isQunz && position == data!!.size - 2 || position == data!!.size - 1) {
                    headTextView.setHeadText(R.drawable.ic_grid_add)
                    helper.setGone(R.id.gdgrid_tv, true).setText(R.id.gdgrid_tv, "邀请")
                } else {
                    headTextView.setHeadText(item.avatar, item.realName)
                    helper.setTextColor(
                        R.id.gdgrid_tv, context.resources.getColor(R.color.color_black)
                    ).setGone(R.id.gdgrid_tv, false).setText(R.id.gdgrid_tv, item.realName)
                }
            }
        }
        gridAdapter!!.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as PersonInfo
            // Clicks use the same position rules as convert. Owner at size-2, or non-owner at
            // size-1, opens the person picker. Owner at size-1 opens GroupMemberListFragment with
            // a third argument of true, whereas the all-members link passes false. Any other cell
            // opens that member's profile.
            if (isQunz && position == adapter.data.size - 2 || !isQunz && position == adapter.data.size - 1) {
                val choosePersonFragment = ChoosePersonFragment.newInstance(true)
                childFragmentManager.beginTransaction()
                    .add(choosePersonFragment, "ChoosePersonFragment")
                    .commitAllowingStateLoss()
            } else if (isQunz && position == adapter.data.size - 1) {
                if (!isQunz && (position == memberList.size || position == memberList.size + 1)) {
                    ToastUtils.showShort("您不是群主,无法操作")
                    return@setOnItemClickListener
                }
                if (gr_admin == null) {
                    gr_admin = ""
                }
                val groupMemberListFragment = GroupMemberListFragment.newInstance(gId, 1, true)
                childFragmentManager.beginTransaction()
                    .add(groupMemberListFragment, "GroupMemberListFragment")
                    .commitAllowingStateLoss()
            } else {
                val personInfoFragment =
                    PersonInfoFragment.newInstance(info.userId, "G")
                childFragmentManager.beginTransaction()
                    .add(personInfoFragment, "PersonInfoFragment")
                    .commitAllowingStateLoss()
                // Unlike the other child dialogs opened here, the profile dialog is also
                // registered with FragmentDialogUtil.
                FragmentDialogUtil.getInstance().addDialogFragment(personInfoFragment)
            }
        }
        binding.rvMember.adapter = gridAdapter
        binding.cardViewFunc.visibility = View.VISIBLE
        binding.rvGroupFunc.layoutManager = GridLayoutManager(mActivity!!, 4)
        groupFuncAdapter = object : RxBaseAdapter<GroupFuncBean>(R.layout.item_group_func_vertical) {
            override fun convert(helper: BaseViewHolder, item: GroupFuncBean) {
                super.convert(helper, item)
                helper.setText(R.id.tvGroupFuncName, item.appName)
                // The icon URL is FILE_DOWNLOAD followed by the app's icon file id, loaded with a
                // corner radius of 8 on all corners.
                ImageLoader.get().loadRound(mActivity!!, helper.getView(R.id.ivGroupFunc), GlobalConstants.FILE_DOWNLOAD + item.appIconFileId, 8, RoundedCorner.CornerType.ALL)
            }
        }
        // Tapping an app launches it by appId through H5AppManager; there is no owner check on
        // this path.
        groupFuncAdapter?.setOnItemClickListener { adapter, view, position -> H5AppManager.getInstance().openAppByAppId((adapter.getItem(position) as GroupFuncBean).appId)}
        binding.rvGroupFunc.adapter = groupFuncAdapter
    }

    private fun listener() {
        // 全部成员
        binding.tvAllMember.setOnClickListener {
            val groupMemberListFragment = GroupMemberListFragment.newInstance(gId, 1, false)
            childFragmentManager.beginTransaction()
                .add(groupMemberListFragment, "GroupMemberListFragment")
                .commitAllowingStateLoss()
        }

        //退群
        binding.tvQuitGroup.setOnClickListener {
            // The same button dissolves the group for the owner and leaves it for anyone else,
            // which matches the label set when the member list arrives.
            val qunz = isQunz
            if (qunz) {
                groupDetailViewModel.dismissGroup(groupInfo, gId)
            } else {
                groupDetailViewModel.quitGroup(gId)
            }
        }

        //群名称
        binding.groupName.setOnClickListener {
            if (isQunz) {
                XPopup.Builder(mActivity!!)
                    .isDestroyOnDismiss(true)
                    .popupWidth(DisplayUtil.dp2px(mActivity, 500f))
                    .asInputConfirm("修改的群名称", null, null, "请填写修改的群名称") {
                        // Input that fails the check only shows a toast. An accepted name is sent
                        // with gId to updateGroupName; this popup does not change the title text
                        // itself.
                        if (TextUtils.isEmpty(it) || it.length > 11) {
                            ToastUtils.showShort("群名称请保持在1-12个字符")
                        } else {
                            groupDetailViewModel.updateGroupName(it, gId)
                        }
                    }.show()
            } else {
                ToastUtils.showShort("您不是群主,无法操作")
            }
        }

        //群公告
        binding.ttiAnnouncement.setOnClickListener {
            val announcementFragment = AnnouncementFragment.newInstance(gId)
            childFragmentManager.beginTransaction().add(announcementFragment, "AnnouncementFragment")
                .commitAllowingStateLoss()
        }

        //群二维码
        binding.ttiGroupCode.setOnClickListener {
            // This only requests the code. The QR dialog opens from the qrCode observer once a
            // non-empty value arrives.
            groupDetailViewModel.getGroupCodeContent(groupInfo, gId)
        }

        //群应用
        binding.tvGroupFunc.setOnClickListener {
            if (isQunz) {
                val s: String? = groupInfo?.groupId
                val groupFunFragment = GroupFunFragment.newInstance(s, groupInfo?.type)
                childFragmentManager.beginTransaction()
                    .add(groupFunFragment, "GroupFunFragment")
                    .commitAllowingStateLoss()
            } else {
                ToastUtils.showShort("非群主不可编辑")
            }
        }

        //免打扰
        binding.groupdetailTb.setOnCheckedChangeListener { _, isChecked ->
            if (groupInfo != null && isChecked == (groupInfo?.disturbing == 1)) return@setOnCheckedChangeListener
            // The early return above skips changes that merely mirror the stored disturbing value,
            // such as the setChecked call in initData's observer. So only real toggles reach this
            // call, and every change is sent while groupInfo is still null.
            groupDetailViewModel.updateGroupDisturb(isChecked, gId)
        }
        binding.tbCollection.setOnCheckedChangeListener { _, _ ->
        }
    }

    /**
     * Recomputed on every read from gr_admin. Until the group-info observer has set it, or when
     * the row has no admin, the current user counts as a non-owner.
     */
    private val isQunz: Boolean
        get() = if (TextUtils.isEmpty(gr_admin)) {
            false
        } else {
            gr_admin == UserHelper.instance().userId
        }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The database observation is tied to this fragment's lifecycle. Each non-null row it emits
     * replaces groupInfo, so the later writes in modifyGroup and deleteConversationAndGoMain use
     * the latest copy. getGroupDetail is called after the observer is registered.
     */
    override fun initData() {
        //群信息变动监听，可监听一部分事件，如群主更换，等
        AppDatabase.getInstance(mActivity!!).chatGroupInfoDao().queryLivedata(gId).observe(
            this
        ) { chatGroupInfo: ChatGroupInfo? ->
            if (chatGroupInfo == null) {
                return@observe
            }
            groupInfo = chatGroupInfo
            LogUtils.d("LOG_COMMONON   disturbing " + chatGroupInfo.disturbing)
            // Setting the switch here fires its change listener, which returns early because the
            // new value equals the stored one.
            binding.groupdetailTb.setChecked(groupInfo?.disturbing == 1)

            binding.groupName.text = if (TextUtils.isEmpty(groupInfo?.groupName)) "" else groupInfo?.groupName
            // The role seen by isQunz changes only here. The member grid is laid out only when
            // personInfoList emits, so a list that arrives before this line runs is laid out as
            // for a non-owner until the next emission.
            gr_admin = groupInfo?.admin
        }
        groupDetailViewModel.getGroupDetail(gId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSelectResultEvent) {
        // A non-empty user list from the picker becomes an add request for this group; ChooseEvent
        // below is handled the same way.
        if (!ObjectUtils.isEmpty(event.userInfoList)) {
            val userInfoList = event.userInfoList
            groupDetailViewModel.requestAdd(userInfoList, gId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseEvent) {
        if (!ObjectUtils.isEmpty(event.userInfoList)) {
            val userInfoList = event.userInfoList
            groupDetailViewModel.requestAdd(userInfoList, gId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupSelectResultEvent) {
        // A selection in this event is treated as members to remove, not to add.
        if (!ObjectUtils.isEmpty(event.userInfoList)) {
            val userInfoList = event.userInfoList
            groupDetailViewModel.deleteGroupUser(userInfoList, gId)
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        //用户列表
        groupDetailViewModel.personInfoList.observe(this) {
            // null is the reset onDestroy leaves for the next group's dialog: nothing to show until
            // its own list arrives. An empty member list is taken to mean the group no longer
            // exists, so local records are removed and the dialog closes.
            if (it == null) return@observe
            if (it.isEmpty()) {
                ToastUtils.showShort("该群已经解散")
                deleteConversationAndGoMain()
                LogUtils.d("LOG_COMMONON   该群已经解散")
            } else {
                // The label names what the quit button will do for this user: dissolve the group
                // for the owner, or delete and leave otherwise.
                if (isQunz) {
                    binding.tvQuitGroup.text = "解散该群"
                } else {
                    binding.tvQuitGroup.text = "删除并退出"
                }
                if (!TextUtils.isEmpty(re_useralarm)) {
                    binding.tvQuitGroup.visibility = View.VISIBLE
                }
                getDateSource(it)
            }
        }

        groupDetailViewModel.groupFuncBeanList.observe(this) {
            // setList replaces the whole app grid with each emitted list.
            groupFuncAdapter?.setList(it)
        }

        // Only true triggers the cleanup, so the false written in onDestroy is ignored here.
        groupDetailViewModel.quiteGroup.observe(this) {
            if (it) {
                ToastUtils.showShort("退群成功")
                deleteConversationAndGoMain()
            }
        }

        groupDetailViewModel.modifyGroup.observe(this) {
            if (it) {
                // On success, the switch state, not the requested value, is written to the group
                // row's disturbing and to the conversation's disturb ("1" or "0"), and both rows
                // are saved. Saving the group row makes initData's observer emit again with a
                // value that already matches the switch.
                groupInfo?.let { info -> info.disturbing = if (binding.groupdetailTb.isChecked) 1 else 0 }
                groupInfo?.let { info -> AppDatabase.getInstance(mActivity!!).chatGroupInfoDao().insert(info) }

                conversation?.let { info ->
                    info.disturb = (if (binding.groupdetailTb.isChecked) "1" else "0")
                    AppDatabase.getInstance(mActivity!!).conversationInfoDao().insert(conversation)
                }
            }
        }

        groupDetailViewModel.qrCode.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                // A group name is required; without one the code is dropped silently. The second
                // CodeShowFragment argument is always empty here.
                if (groupInfo?.groupName != null) {
                    val s: String? = groupInfo?.groupName
                    val codeShowFragment = CodeShowFragment.newInstance(s!!, "", it!!)
                    childFragmentManager.beginTransaction()
                        .add(codeShowFragment, "CodeShowFragment")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    private fun getDateSource(data: List<PersonInfo>) {
        // 群主多留一格给删除项
        val size =
            min(data.size, if (isQunz) 8 else 9)
        memberList.clear()
        memberList.addAll(data.subList(0, size))
        // The placeholders are empty PersonInfo objects. Their fields are never read, because
        // convert and the click handler treat these end positions as action cells.
        memberList.add(PersonInfo())
        if (isQunz) {
            memberList.add(PersonInfo())
        }
        if (null != gridAdapter) {
            gridAdapter!!.setList(memberList)
        }
        for (map in memberList) {
            val mermberInfo = MermberInfo()
            mermberInfo.setRe_alarm(map.userId)
            mermberInfo.setRe_name(map.realName)
            mermberInfo.setRe_headpic(map.avatar)
        }
        binding.tvAllMember.text = String.format("全部成员(%s)", data.size)
    }

    private fun deleteConversationAndGoMain() {
        // Nothing happens when groupInfo or its id is null, so the dialog stays open in that case.
        // Otherwise the group row is deleted, and the conversation row is kept but saved with
        // isDelete "1". A chat-room close event is then posted with a one-second delay before this
        // dialog is dismissed.
        if (groupInfo != null && groupInfo?.id != null) {
            AppDatabase.getInstance(BaseApplication.instance).chatGroupInfoDao()
                .delete(groupInfo)
            conversation?.isDelete = "1"
            LogUtils.d("LOG_COMMONON   删除会话和关闭聊天室")
            AppDatabase.getInstance(BaseApplication.instance).conversationInfoDao()
                .insert(conversation)
            LiveEventBus.get<Any>("EVENT_CHANNEL_CHATROOM_CLOSE")
                .postDelay(true, 1000)
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each shared LiveData is reset to a neutral value. A leftover true in modifyGroup would
        // make the next dialog's observer rewrite that group's disturb settings from its own
        // switch.
        groupDetailViewModel.modifyGroup.setValue(false)
        groupDetailViewModel.quiteGroup.setValue(false) // likewise: a leftover true would delete and close the next group opened
        groupDetailViewModel.personInfoList.value = null // and a leftover empty list would do the same
        // The qrCode observer ignores an empty code.
        groupDetailViewModel.qrCode.value = ""
    }

    companion object {
        /**
         * These argument keys must match the ones read in initView.
         */
        fun newInstance(gid: String?, chatType: String?): GroupDetailFragment {
            val args = Bundle()
            args.putString("gid", gid)
            args.putString("chatType", chatType)
            val fragment = GroupDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
