/*
 * Browses an organization tree and lists the people in a chosen unit. Unit lists and person lists
 * share one RecyclerView, which is switched between two adapters. A horizontal breadcrumb row
 * records the path taken. Navigation state lives in `isPerson`, `currentPId` and
 * `selectOrganList`, and `refresh` reads these three to decide which of the three network loads to
 * repeat. EventBus events change the organization type, which resets the browser, and toggle
 * favorite flags on listed people.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.ui.RxBaseFragment
import com.velverex.app_base.event.ContactEvent
import com.velverex.app_base.event.ContactOrganEvent
import com.velverex.app_base.event.ContactSelectEvent
import com.velverex.app_base.pojo.OrganInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentContactOrganBinding
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ContactOrganFragment : RxBaseFragment() {
    private lateinit var binding: FragmentContactOrganBinding
    /**
     * Read from the `contactMode` argument; it is 0 when absent, and only the value 1 shows the
     * per-person select button.
     */
    private var contactMode = 0
    /**
     * True only after a person list has loaded, so that `refresh` reloads people rather than
     * sub-units.
     */
    private var isPerson = false
    var organAdapter: RxBaseAdapter<OrganInfo>? = null
    var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null
    var selectOrganAdapter: RxBaseAdapter<OrganInfo>? = null
    /**
     * Breadcrumb path: index 0 is the first unit entered and the last index is the unit being
     * viewed.
     */
    private var selectOrganList = mutableListOf<OrganInfo>()
    /**
     * Type sent to the top-level query when no unit is selected; replaced by `ContactOrganEvent`.
     */
    private var organType = "1"
    /**
     * Id of the unit whose children or members are shown; an empty value means the top-level list
     * by `organType`.
     */
    private var currentPId = ""
    override fun getRootView(container: ViewGroup): View {
        binding= FragmentContactOrganBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initView() {
        contactMode = arguments?.getInt("contactMode") ?: 0
        binding.swipeLayout.setOnRefreshListener { refresh() }
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_contact_no_bar) {
            protected override fun convert(helper: BaseViewHolder, item: UserInfo) {
                val headWithTextView = helper.getView<HeadWithTextView>(R.id.headView)
                headWithTextView.setHeadText(item.getAvatar(), item.getRealName())
                // When both parts are present the subtitle is e.g. "Manager    |    555";
                // otherwise the parts are joined directly with nulls as "", giving just "555",
                // just "Manager" or "".
                val subTitle =
                    if (!TextUtils.isEmpty(item.getPostName()) && !TextUtils.isEmpty(item.getPhone())) String.format(
                        "%s    |    %s", item.getPostName(), item.getPhone()
                    ) else String.format("%s%s", item.getPostName() ?: "", item.getPhone() ?: "")
                helper.setText(R.id.tv_contact_name, item.getRealName())
                    .setText(R.id.tv_contact_alarm, subTitle)
                    .setVisible(R.id.iv_plus, contactMode == 1)
                    .setVisible(R.id.cb_favorite, item.getUserId() != UserHelper.instance().userId)
                helper.getView<View>(R.id.clContent)
                    .setBackgroundResource(if (getItemPosition(item) == data.size - 1) R.drawable.shape_white_r16_ffffff_bottom else R.color.white)
                val cbFavorite = helper.getView<CheckBox>(R.id.cb_favorite)
                // Only the value "1" counts as favorited; any other value leaves the box
                // unchecked.
                cbFavorite.isChecked = item.getFavorite() == "1"
            }
        }
        rxBaseAdapter?.addChildClickViewIds(R.id.cb_favorite, R.id.iv_plus)
        rxBaseAdapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UserInfo
            if (view.id == R.id.cb_favorite) {
                // Requests the opposite state: "2" when the person is currently a favorite,
                // otherwise "1".
                addFavorite(item.getUserId(), if (item.getFavorite() == "1") "2" else "1")
            } else if (view.id == R.id.iv_plus) {
                if (item.getUserId() == UserHelper.instance().userId) {
                    ToastUtils.showShort("不能选择自己")
                    return@OnItemChildClickListener
                }
                EventBus.getDefault().post(ContactSelectEvent(item))
            }
        })
        rxBaseAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val target = adapter.getItem(position) as UserInfo
            // Opens the person's details as a dialog fragment hosted by this fragment's child
            // manager and also registered with the shared dialog utility.
            val fragment = PersonInfoFragment.newInstance(target.getUserId(), "S", 1)
            childFragmentManager.beginTransaction()
                .add(fragment, "PersonInfoFragment")
                .commitAllowingStateLoss()
            FragmentDialogUtil.getInstance().addDialogFragment(fragment)
        })
        organAdapter = object : RxBaseAdapter<OrganInfo>(R.layout.item_contact_organ) {
            protected override fun convert(helper: BaseViewHolder, item: OrganInfo) {
                helper.setText(R.id.tv_name, item.getDeptName())
                    .setText(R.id.tv_num, "" + item.getCount())
                // The last-row check comes first, so a single-row list gets the bottom shape
                // rather than the top one.
                if (getItemPosition(item) == data.size - 1) {
                    helper.getView<View>(R.id.clContent)
                        .setBackgroundResource(R.drawable.shape_white_r16_ffffff_bottom)
                } else if (getItemPosition(item) == 0) {
                    helper.getView<View>(R.id.clContent)
                        .setBackgroundResource(R.drawable.shape_white_r16_ffffff_top)
                } else {
                    helper.getView<View>(R.id.clContent)
                        .setBackgroundResource(R.color.white)
                }
            }
        }
        organAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrganInfo
            // Clicking a row whose id equals the unit whose children are shown opens that unit's
            // member list, with no breadcrumb entry added. Any other row is pushed onto the
            // breadcrumb and its sub-units are loaded.
            if (currentPId == item.getId() + "") {
                // Switches the adapter at once. `isPerson` only becomes true when the member
                // request succeeds.
                binding.rvContact.adapter = rxBaseAdapter
                getContactList(item.getId() + "")
            } else {
                selectOrganList.add(item)
                refreshSelectOrgan()
                getOrganList(item.getId() + "")
            }
        })
        selectOrganAdapter = object : RxBaseAdapter<OrganInfo>(R.layout.item_contact_organ_tv) {
            protected override fun convert(helper: BaseViewHolder, item: OrganInfo) {
                val tvCompanyName = helper.getView<TextView>(R.id.tv_organ_name)
                tvCompanyName.text = item.getDeptName()
                helper.setText(R.id.tv_organ_name, item.getDeptName())
                    .setGone(R.id.ivArrow, helper.layoutPosition == 0)
                // The last breadcrumb is highlighted as the current unit, but only when the path
                // has two or more entries. A lone entry keeps the normal color.
                if (selectOrganList.size != 1 && helper.layoutPosition == selectOrganList.size - 1) {
                    helper.setTextColorRes(R.id.tv_organ_name, R.color.color_30C971)
                } else {
                    helper.setTextColorRes(R.id.tv_organ_name, R.color.color_262D49)
                }
            }
        }
        selectOrganAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            isPerson = false
            currentPId = selectOrganList.get(position).getId()
            selectOrganList = selectOrganList.subList(0, position + 1)
            refreshSelectOrgan()
            refresh()
        })
        binding.rvOrgan.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        binding.rvContact.layoutManager = LinearLayoutManager(mActivity)
        binding.rvOrgan.adapter = selectOrganAdapter
    }

    override fun initData() {
        // Clears all navigation state so `refresh` falls through to the top-level query by
        // `organType`.
        selectOrganList.clear()
        currentPId = ""
        isPerson = false
        refreshSelectOrgan()
        refresh()
    }

    @Subscribe
    fun onEvent(event: ContactEvent) {
        // Only type 1 is handled: the matching person's favorite flag is flipped locally between
        // "1" and "0".
        if (event.type == 1) {
            val userInfos: List<UserInfo?> = rxBaseAdapter!!.data
            var index = -1
            run {
                var i = 0
                val size = userInfos.size
                while (i < size) {
                    val userInfo: UserInfo = userInfos.get(i)!!
                    if (userInfo.getUserId() == event.id) {
                        index = i
                        userInfo.setFavorite(if (userInfo.getFavorite() == "1") "0" else "1")
                        break
                    }
                    i++
                }
            }
            // Redraws only the changed row when the person is in the loaded list; otherwise the
            // whole current view is reloaded.
            if (index != -1) {
                rxBaseAdapter!!.notifyItemChanged(index)
            } else {
                refresh()
            }
            return
        }
    }

    /**
     * Repeats the load that matches the navigation state. With no unit and an empty `organType`,
     * nothing is requested.
     */
    private fun refresh() {
        if (isPerson) {
            getContactList(currentPId)
        } else if (TextUtils.isEmpty(currentPId)) {
            if (!TextUtils.isEmpty(organType)) {
                getOrganByType(organType)
            }
        } else {
            getOrganList(currentPId)
        }
    }

    /**
     * 刷新已选机构列表
     */
    private fun refreshSelectOrgan() {
        // Hides the breadcrumb bar when the path is empty. Needs `initView` to have run, since the
        // adapter is dereferenced with `!!`.
        binding.clOrgan.visibility = if (selectOrganList.isEmpty()) View.GONE else View.VISIBLE
        selectOrganAdapter!!.setList(selectOrganList)
    }

    @Subscribe
    fun onEvent(event: ContactOrganEvent) {
        organType = event.organType
        initData()
    }

    /**
     * Enables EventBus registration so both `onEvent` subscribers receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 收藏
     */
    private fun addFavorite(friendId: String, type: String) {
        // Guards against favoriting oneself, mirroring the hidden checkbox for the user's own row.
        if (friendId == UserHelper.instance().userId) {
            ToastUtils.showShort("不可以收藏自己")
            return
        }
        val params: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        params.put("userId", UserHelper.instance().userId)
        params.put("friendId", friendId)
        params.put("type", type)
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/addFriend", params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("操作成功")
                    // The success is broadcast rather than applied directly, so this fragment and
                    // any other subscriber update through `onEvent`.
                    EventBus.getDefault().post(ContactEvent(1, friendId))
                }
            })
    }

    /**
     * Shows the members of one unit in the person adapter, with an empty-state layout when the
     * result has no entries.
     */
    private fun getContactList(organId: String) {
        binding.rvContact.adapter = rxBaseAdapter
        rxBaseAdapter!!.setEmptyView(R.layout.layout_recyclerview_empty)
        val params: MutableMap<String?, Any?> = HashMap()
        params.put("userId", UserHelper.instance().userId)
        params.put("orgId", organId)
        params.put("pageNum", 1)
        // A page size of 10000 on page 1 fetches the whole list in one request; no further pages
        // are ever requested.
        params.put("pageSize", 10000)
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectPersonByOrgId",
            params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // Set only on success, so a failed request leaves `refresh` on the previous
                    // mode.
                    isPerson = true
                    val data = GsonUtils.covertArray(t, UserInfo::class.java).getData() as MutableList<UserInfo>?
                    rxBaseAdapter!!.setNewInstance(data)
                }

                override fun onFinish() {
                    // Runs after success or failure to stop the pull-to-refresh spinner.
                    binding.swipeLayout.isRefreshing = false
                }
            })
    }

    /**
     * Loads the sub-units of `organId` into the unit adapter. The adapter is switched before the
     * request returns.
     */
    private fun getOrganList(organId: String) {
        binding.rvContact.adapter = organAdapter
        val params: MutableMap<String?, Any?> = HashMap()
        params.put("orgId", organId)
        params.put("pageNum", 1)
        params.put("pageSize", 10000)
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectDepartmentByOrgId",
            params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    // `currentPId` moves to this unit only once its children arrive. This is what
                    // lets a later click on a listed row with the same id open that unit's
                    // members.
                    currentPId = organId
                    val data = GsonUtils.covertArray(t, OrganInfo::class.java).getData() as MutableList<OrganInfo>?
                    organAdapter!!.setNewInstance(data)
                }

                override fun onFinish() {
                    binding.swipeLayout.isRefreshing = false
                }
            })
    }

    /**
     * Top-level unit list filtered by type. It leaves `currentPId` empty, so `refresh` keeps
     * returning here until a unit is entered.
     */
    private fun getOrganByType(type: String) {
        binding.rvContact.adapter = organAdapter
        val params: MutableMap<String?, Any?> = HashMap()
        params.put("type", type)
        params.put("pageNum", 1)
        params.put("pageSize", 10000)
        HttpClient.get().get(
            AppConstant.getApiAddress() + "/api/blade-system/dept/selectDepartmentByAddress",
            params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    val data = GsonUtils.covertArray(t, OrganInfo::class.java).getData() as MutableList<OrganInfo>?
                    organAdapter!!.setNewInstance(data)
                }

                override fun onFinish() {
                    binding.swipeLayout.isRefreshing = false
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(contactMode: Int): ContactOrganFragment {
            val args = Bundle()
            args.putInt("contactMode", contactMode)
            val fragment = ContactOrganFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
