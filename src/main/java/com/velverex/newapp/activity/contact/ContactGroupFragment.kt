/*
 * Shows the user's contact groups and, after a group row is tapped, that group's members, by
 * swapping a single RecyclerView between two adapters. The group list is fetched on initData, from
 * the "my group" header, after a delete, when the group event channel fires, and on resume while
 * isGroup is true. Tapping a group row stores its id and name in currentId and currentName, which
 * getGroupUserList then sends to fetch the members. Tapping a member opens a conversation with
 * them, closes the registered dialogs and posts that user's id on the jump channel.
 */
package com.velverex.newapp.activity.contact

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseAdapter
import com.velverex.app_base.msg.ChatMsgManager
import com.velverex.app_base.pojo.OrganInfo
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragContactGroupBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import kotlin.jvm.JvmStatic
import java.util.Collections
import java.util.StringJoiner

/**
 * 群组
 */
class ContactGroupFragment : BaseFragment() {

    /**
     * Assigned in getRootView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragContactGroupBinding

    var organAdapter: RxBaseAdapter<OrganInfo>? = null
    var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null
    /**
     * True while the group list is shown and false while members are shown; onResume reads it to
     * decide which request to repeat.
     */
    var isGroup = true

    /**
     * Id of the last tapped group, sent as "id" to selectUserListById and updateUser; it stays
     * empty until a group row is tapped.
     */
    var currentId = ""
    /**
     * Shown in tvGroup as the header above the member list.
     */
    var currentName = ""

    override fun getRootView(container: ViewGroup): View {
        binding = FragContactGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        binding.ivGroup.setOnClickListener{
            //创建分组
            val fragment = ContactGroupAddFragment.newInstance(1)
            // commitAllowingStateLoss does not throw if the state is already saved, and
            // registering the fragment with FragmentDialogUtil lets finishAll close it later.
            childFragmentManager.beginTransaction().add(fragment, "ContactGroupAddFragment").commitAllowingStateLoss()
            FragmentDialogUtil.getInstance().addDialogFragment(fragment)
        }


        // Returns from the member view to the group list.
        binding.tvMyGroup.setOnClickListener {
            getMyGroupList()
        }

        organAdapter = object : RxBaseAdapter<OrganInfo>(R.layout.item_contact_organ_delete) {
            override fun convert(helper: BaseViewHolder, item: OrganInfo) {
                super.convert(helper, item)
                helper.setText(R.id.tv_name, item.deptName)
                    .setText(R.id.tv_num,item.count.toInt().toString() + "")
                // Picks the row background so the list reads as one card: row 0 has a rounded top,
                // the last row a rounded bottom, and rows in between are white. With a single row,
                // position 0 matches first, so only the top is rounded.
                when {
                    getItemPosition(item) == 0 -> {
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_top)
                    }
                    getItemPosition(item) == data.size - 1 -> {
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_bottom)
                    }
                    else -> {
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.color.white)
                    }
                }
            }
        }
        // Only these two child views report clicks: clContent opens the group and right asks to
        // delete it.
        organAdapter?.addChildClickViewIds(R.id.clContent, R.id.right)
        organAdapter?.setOnItemChildClickListener { adapter,view,position->
            val item = adapter.getItem(position) as OrganInfo
            if (view.id == R.id.clContent) {
                // Set before the request so that onResume repeats the member request instead of
                // reloading the groups.
                isGroup = false
                currentId = item.id
                currentName = item.deptName
                getGroupUserList()
            } else if(view.id == R.id.right){
                // The group is deleted only after the user confirms the dialog.
                XPopup.Builder(mActivity)
                    .asConfirm("删除分组", "删除后，则分组解散") {
                        deleteGroup(item.id)
                    }
                    .show()
            }

        }
        rxBaseAdapter =
            object : RxBaseAdapter<UserInfo>(R.layout.item_contact_no_bar) {
                override fun convert(helper: BaseViewHolder, item: UserInfo) {
                    val headView = helper.getView<HeadWithTextView>(R.id.headView)
                    headView.setHeadText(item.avatar, item.realName)
                    // The separator is used only when both postName and phone are non-empty;
                    // otherwise a null value becomes empty. For example, postName "Nurse" and
                    // phone null give "Nurse".
                    val subTitle = String.format(
                        if (!TextUtils.isEmpty(item.postName) && !TextUtils.isEmpty(item.phone))
                            "%s    |    %s" else "%s%s", item.postName ?: "", item.phone ?: ""
                    )

                    // The plus icon and favorite checkbox in this shared row layout are hidden
                    // here.
                    helper.setText(R.id.tv_contact_name, item.realName)
                        .setText(R.id.tv_contact_alarm,subTitle)
                        .setVisible(R.id.iv_plus, false)
                        .setVisible(R.id.cb_favorite, false)
                    when {
                        getItemPosition(item) == 0 -> {
                            helper.getView<View>(R.id.clContent)
                                .setBackgroundResource(R.drawable.shape_white_r16_ffffff_top)
                        }
                        getItemPosition(item) == data.size - 1 -> {
                            helper.getView<View>(R.id.clContent)
                                .setBackgroundResource(R.drawable.shape_white_r16_ffffff_bottom)
                        }
                        else -> {
                            helper.getView<View>(R.id.clContent).setBackgroundResource(R.color.white)
                        }
                    }
                }
            }
        rxBaseAdapter?.setOnItemClickListener { adapter,view,position->


            val item = rxBaseAdapter?.getItem(position)
            // The conversation is inserted first, then finishAll closes the registered dialog
            // fragments, then the user id is posted for whatever observes the jump channel.
            ChatMsgManager.getInstance().insertConversationInfoPserson(item?.userId)
            FragmentDialogUtil.getInstance().finishAll()
            LiveEventBus.get<Any>("EVENT_CHANNEL_CONNACT_JUMP").post(item?.userId)
        }



        // The group adapter is attached first, so the group list is the initial view.
        binding.rvGroup.layoutManager = LinearLayoutManager(mActivity)
        organAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
        binding.rvGroup.adapter = organAdapter
    }

    override fun initData() {
        getMyGroupList()
    }

    private fun getMyGroupList(){
        // Set before the request, so onResume requests the group list again even if this request
        // fails.
        isGroup = true
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-system/groupingManage/selectGroupingList",
            mapOf(),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {

                    val list: List<OrganInfo> =
                        GsonUtils.covertArray(t, OrganInfo::class.java).data
                    // Hides the member header and reattaches organAdapter, because the member view
                    // may have replaced it.
                    binding.tvGroup.visibility = View.GONE
                    binding.rvGroup.adapter = organAdapter
                    // Both branches set the list; an empty result also swaps in a freshly inflated
                    // empty view.
                    if(list.size != 0){
                        organAdapter?.setList(list)
                    } else {
                        organAdapter?.setList(list)
                        organAdapter?.setEmptyView(emptyDataView)
                    }
                }
            }
        )
    }
    /**
     * Each read inflates a new view. The rvGroup parent supplies layout params without attaching
     * the view, and the empty click listener consumes taps on it.
     */
    val emptyDataView: View
        get() {
            val notDataView: View = layoutInflater.inflate(
                R.layout.layout_recyclerview_empty, binding.rvGroup, false
            )
            notDataView.setOnClickListener { }
            return notDataView
        }

    private fun deleteGroup(id:String){
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-system/groupingManage/deleteGroup",
            Collections.singletonMap<String, Any>("id",id),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // The list is refreshed only on success; any failure is left to RxObserver.
                    getMyGroupList()
                }
            }
        )
    }

    private fun getGroupUserList(){
        // Reads currentId when the request is made, so it always fetches the last tapped group.
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-system/groupingManage/selectUserListById",
            Collections.singletonMap<String, Any>("id",currentId),
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val list = GsonUtils.covertArray(t, UserInfo::class.java).data
                    // The member adapter replaces the group adapter before the header is shown
                    // with currentName.
                    binding.rvGroup.adapter = rxBaseAdapter
                    rxBaseAdapter?.setList(list)
                    binding.tvGroup.visibility = View.VISIBLE
                    binding.tvGroup.text = currentName
                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): ContactGroupFragment {
            return ContactGroupFragment()
        }
    }

    /**
     * Merges the given users with the current members into a comma-joined id string. For example,
     * [c] plus members [a, b] gives "c,a,b". It sends that string with currentId through postBody,
     * unlike the other requests, which use post.
     */
    private fun updateGroupUserList(userInfos: List<UserInfo>?){
        val list = ArrayList<UserInfo>()
        // userInfos must be non-null; the !! operator throws on null.
        list.addAll(userInfos!!)
        list.addAll(rxBaseAdapter!!.data)
        val joiner = StringJoiner(",")
        for (user in list) {
            joiner.add(user.userId)
        }
        val params = HashMap<String, String>()
        params["userIds"] = joiner.toString()
        params["id"] = currentId
        HttpClient.get().postBody(
            AppConstant.getApiAddress() + "/api/blade-system/groupingManage/updateUser",
            params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("更新成功")
                    // Reloads the members, so the list shows the updated group.
                    getGroupUserList()
                }
            }
        )

    }

    override fun observeLiveData() {
        super.observeLiveData()
        // Observed with this fragment as the lifecycle owner. Any post on the channel reloads the
        // group list, which also sets isGroup back to true.
        LiveEventBus.get<Any>("EVENT_CHANNEL_CONNACT_GROUP").observe(this, Observer<Any> {
            getMyGroupList()
        })
    }

    override fun onResume() {
        super.onResume()
        // Repeats whichever request matches the current view, so returning to the screen refreshes
        // the visible list.
        if (isGroup){
            getMyGroupList()
        } else {
            getGroupUserList()
        }
    }

}
