/*
 * Shows the people in the current user's department: a horizontal breadcrumb row of organisation
 * names sits above a vertical contact list. initData puts the user's own department into the
 * breadcrumb, then fetches the people for the user's extDeptId and gives them to the contact
 * adapter. Pull-to-refresh runs the same path again. Tapping a favourite checkbox sends a request,
 * and a successful request posts a ContactEvent. This fragment also receives that event through
 * EventBus and flips the row's flag in place. The plus button posts a ContactSelectEvent, and
 * tapping a row opens PersonInfoFragment as a dialog.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.ui.RxBaseFragment
import com.velverex.app_base.event.ContactEvent
import com.velverex.app_base.event.ContactSelectEvent
import com.velverex.app_base.pojo.OrganInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentContactSelfBinding
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

class ContactSelfFragment : RxBaseFragment() {

    /**
     * Breadcrumb entries for the organisation row. Only initData adds to this list, and only when
     * it is empty, so every later refresh reuses the first entry.
     */
    private val selectOrganList: MutableList<OrganInfo> = ArrayList()
    private var contactMode = 0
    var selectOrganAdapter: RxBaseAdapter<OrganInfo>? = null
    var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null

    override fun initView() {
        // Mode passed in through newInstance; 1 shows the add button on each contact
        contactMode = arguments?.getInt("contactMode") ?: 0
        // A refresh runs the whole load again. The spinner is turned off in the onFinish callback
        // of getContactList.
        binding.swipeLayout.setOnRefreshListener { initData() }
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_contact_no_bar) {
            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                super.convert(helper, item)
                val headWithTextView = helper.getView<HeadWithTextView>(R.id.headView)
                headWithTextView.setHeadText(item.avatar, item.realName)
                // Example: postName "Engineer" with a null phone gives "Engineer". When both
                // values are present, the next branch gives "Engineer    |    555".
                var subTitle = String.format("%s%s", item.postName ?: "", item.phone ?: "")
                if (!TextUtils.isEmpty(item.postName) && !TextUtils.isEmpty(item.phone)) {
                    subTitle = String.format("%s    |    %s", item.postName, item.phone)
                }
                helper.setText(R.id.tv_contact_name, item.realName)
                        .setText(R.id.tv_contact_alarm, subTitle)
                        .setVisible(R.id.iv_plus, contactMode == 1)
                        .setVisible(R.id.cb_favorite, item.userId != UserHelper.instance().userId)
                // Rounded corners follow the row's place in the list: the first row is rounded at
                // the top, the last at the bottom, and the rest are flat. If the list has only one
                // row, position 0 takes the first branch, so that row is rounded only at the top.
                val itemPosition = getItemPosition(item)
                if (itemPosition == 0) {
                    helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_top)
                } else if (itemPosition == data.size - 1) {
                    helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_bottom)
                } else {
                    helper.getView<View>(R.id.clContent).setBackgroundResource(R.color.white)
                }
                val cbFavorite = helper.getView<CheckBox>(R.id.cb_favorite)
                // Only the string "1" counts as a favourite. Any other value, including null,
                // leaves the box unchecked.
                cbFavorite.isChecked = item.favorite == "1"
            }
        }
        rxBaseAdapter?.addChildClickViewIds(R.id.cb_favorite, R.id.iv_plus)
        rxBaseAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val userInfo = adapter.getItem(position) as UserInfo
            if (view.id == R.id.cb_favorite) {
                val userId = userInfo.userId
                // A row with favourite "1" sends request type "2". Any other value sends "1". The
                // list changes locally only after the server answers, through onEvent.
                val newType = if (userInfo.favorite == "1") "2" else "1"
                addFavorite(userId, newType)
            } else if (view.id == R.id.iv_plus) {
                // The user can't pick themselves. A toast is shown and no event is posted.
                if (userInfo.userId == UserHelper.instance().userId) {
                    ToastUtils.showShort("不能选择自己")
                    return@setOnItemChildClickListener
                }
                EventBus.getDefault().post(ContactSelectEvent(userInfo))
            }
        }
        rxBaseAdapter?.setOnItemClickListener { adapter, view, position ->
            val userInfo = adapter.getItem(position) as UserInfo
            val personInfoFragment = PersonInfoFragment.newInstance(userInfo.userId, "S", 1)
            // commitAllowingStateLoss adds the fragment even after the state is saved, but the add
            // can be lost if the host is later restored. The fragment is also registered with
            // FragmentDialogUtil.
            childFragmentManager.beginTransaction().add(personInfoFragment, "PersonInfoFragment").commitAllowingStateLoss()
            FragmentDialogUtil.getInstance().addDialogFragment(personInfoFragment)
        }

        selectOrganAdapter = object : RxBaseAdapter<OrganInfo>(R.layout.item_contact_organ_tv) {
            override fun convert(helper: BaseViewHolder, item: OrganInfo) {
                var name = String.format(">%s", item.deptName)
                // The first breadcrumb gets no ">" prefix. For example, ["Sales", "East"] shows as
                // "Sales" and ">East".
                if (helper.bindingAdapterPosition == 0) {
                    name = String.format("%s", item.deptName)
                }
                helper.setText(R.id.tv_organ_name, name)
                        .setTextColor(R.id.tv_organ_name, if (helper.adapterPosition == selectOrganList.size - 1) mActivity.resources.getColor(R.color.colorCommonBlack) else mActivity.resources.getColor(R.color.black))
            }
        }
        binding.rvOrgan.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        binding.rvOrgan.adapter = selectOrganAdapter
        binding.rvContact.layoutManager = LinearLayoutManager(mActivity)
        binding.rvContact.adapter = rxBaseAdapter
        rxBaseAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    /**
     * Sends an add or remove request for friendId. The type is "1" or "2", as chosen by the click
     * handler. Only a successful request posts a ContactEvent, and no toast or event is produced
     * on failure here.
     */
    private fun addFavorite(friendId: String, type: String) {
        if (friendId == UserHelper.instance().userId) {
            ToastUtils.showShort("不可以收藏自己")
            return
        }

        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userId
        params["friendId"] = friendId
        params["type"] = type
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/addFriend", params, object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                ToastUtils.showShort("操作成功")
                // Type 1 with the friend's id is what onEvent below looks for. Any other
                // subscriber to ContactEvent receives it too.
                EventBus.getDefault().post(ContactEvent(1, friendId))
            }
        })
    }

    override fun initData() {
        // Fills the breadcrumb only on the first load, using the user's own department name.
        if (selectOrganList.isEmpty()) {
            selectOrganList.add(OrganInfo(UserHelper.instance().userInfo.deptName))
        }
        selectOrganAdapter!!.setList(selectOrganList)
        val extDeptId = UserHelper.instance().userInfo.extDeptId
        getContactList(extDeptId)
    }

    @Subscribe
    fun onEvent(event: ContactEvent) {
        if (event.type == 1) {
            var userInfo: UserInfo?
            var index = -1
            // Searches the loaded list for the event's id and flips the first match between "1"
            // and "0". If the user is not in the list, the whole list is fetched again.
            for (i in rxBaseAdapter!!.data.indices) {
                userInfo = rxBaseAdapter!!.data[i]
                if (userInfo.userId == event.id) {
                    index = i
                    userInfo.favorite = if (userInfo.favorite == "1") "0" else "1"
                    break
                }
            }
            if (index != -1) {
                rxBaseAdapter!!.notifyItemChanged(index)
            } else {
                initData()
            }
        }
    }

    override fun useEventBus() = true

    private fun getContactList(organId: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = UserHelper.instance().userId
        params["orgId"] = organId
        params["pageNum"] = 1
        // Page 1 with a size of 10000 is meant to bring the whole department back in a single
        // request, so no paging code exists.
        params["pageSize"] = 10000
        HttpClient.get().get(AppConstant.getApiAddress() + "/api/blade-system/dept/selectPersonByOrgId", params, object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                val userInfoList = GsonUtils.covertArray(t, UserInfo::class.java).data
                // Replaces the whole list, so earlier local favourite changes are overwritten by
                // the server's values.
                rxBaseAdapter!!.setList(userInfoList)
            }

            override fun onFinish() {
                // Stops the pull-to-refresh spinner when the request is done.
                binding.swipeLayout.isRefreshing = false
            }
        })
    }

    /**
     * Set by getRootView. initView and getContactList read it, so they must run after the view is
     * inflated.
     */
    private lateinit var binding: FragmentContactSelfBinding

    override fun getRootView(container: ViewGroup): View {
        binding = FragmentContactSelfBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(contactMode: Int): ContactSelfFragment {
            val args = Bundle()
            args.putInt("contactMode", contactMode)
            val fragment = ContactSelfFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
