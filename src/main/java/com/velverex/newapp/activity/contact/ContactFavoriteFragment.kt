/*
 * Lists the current user's favourite contacts, fetched from a server and grouped under letter
 * headers, with a side bar that scrolls to a letter's header. getFavoriteList reloads the list
 * from initData, swipe-refresh, a ContactEvent of type 1 and a cleared search box. It also caches
 * the favourite ids that the search handler uses to mark local search results. Toggling a row's
 * favourite box calls addFavorite, which posts ContactEvent(1) on success, so the list reloads
 * itself. The plus icon posts a ContactSelectEvent, and a row click opens PersonInfoFragment as a
 * dialog.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseFragment
import com.velverex.app_base.bean.pad.PadSearchEvent
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.event.ContactEvent
import com.velverex.app_base.event.ContactSelectEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.pojo.UserInfoSection
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.widget.SideBar
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentContactFavoriteBinding
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A simple [Fragment] subclass.
 * Use the [ContactFavoriteFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class ContactFavoriteFragment : RxBaseFragment() {

    private lateinit var binding: FragmentContactFavoriteBinding
    var contactFavoriteAdapter: ContactFavoriteAdapter? = null
    /**
     * Read from the "contactMode" argument that newInstance stores and handed to the adapter; it
     * stays 0 when the fragment has no arguments.
     */
    private var contactMode = 0
    /**
     * Replaced on every successful favourites load; until the first load it is empty, so a search
     * before then marks every person "0".
     */
    private var favoriteIds = listOf<String>()

    override fun getRootView(container: ViewGroup): View {
        binding = FragmentContactFavoriteBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initView() {
        binding!!.tvTitle.text = "收藏"
        val linearLayoutManager = LinearLayoutManager(mActivity)
        binding!!.swipeLayout.setOnRefreshListener { initData() }
        val sideBar = binding!!.sideBar
        sideBar.setTextView(binding!!.tvLetter, mActivity)
        binding!!.sideBar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // A letter with no header in the current list gives the list size, one past the
                // last row.
                val position = getLetterHeadPosition(s)
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        })
        // Bundle.getInt already returns 0 for a missing key, so the elvis fallback only applies
        // when arguments is null.
        contactMode = arguments?.getInt("contactMode") ?: contactMode
        contactFavoriteAdapter = ContactFavoriteAdapter(contactMode, null)
        // BaseQuickAdapter delivers onItemChildClick only for view ids registered here.
        contactFavoriteAdapter!!.addChildClickViewIds(R.id.cb_favorite, R.id.iv_plus)
        contactFavoriteAdapter?.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val userInfoSection =
                    adapter.getItem(position) as UserInfoSection
                if (view.id == R.id.cb_favorite) {
                    // A row whose favorite is "1" sends type "2", and any other value sends "1";
                    // for example, a row with "0" sends "1".
                    addFavorite(
                        userInfoSection.userInfo!!.userId,
                        if (userInfoSection.userInfo!!
                                .favorite == "1"
                        ) "2" else "1"
                    )
                } else if (view.id == R.id.iv_plus) {
                    // Picking one's own user is refused before any event is posted.
                    if (userInfoSection.userInfo!!.userId ==
                        UserHelper.instance().userId
                    ) {
                        ToastUtils.showShort("不能选择自己")
                        return
                    }
                    EventBus.getDefault().post(
                        ContactSelectEvent(
                            userInfoSection.userInfo
                        )
                    )
                }
            }
        })
        contactFavoriteAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val userInfoSection =
                    adapter.getItem(position) as UserInfoSection
                if (userInfoSection.userInfo!!.userId == null) {
                    return
                }
                val createFragment: DialogFragment = PersonInfoFragment.newInstance(
                    userInfoSection.userInfo!!.userId, "S", 1
                )
                // The dialog is added by tag without a container and is also registered with
                // FragmentDialogUtil.
                childFragmentManager.beginTransaction()
                    .add(createFragment, "PersonInfoFragment").commitAllowingStateLoss()
                FragmentDialogUtil.getInstance().addDialogFragment(createFragment)
            }
        })
        binding!!.rvContact.layoutManager = linearLayoutManager
        binding!!.rvContact.adapter = contactFavoriteAdapter
        contactFavoriteAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun initData() {
        getFavoriteList()
    }

    @Subscribe
    fun onEvent(event: ContactEvent) {
        // addFavorite posts type 1 after a successful toggle, so the list is fetched again with
        // the new state.
        if (event.type == 1) {
            initData()
        }
    }

    /** The contacts tab's search box: the local persons matching the key, or the favourites again when it is cleared. */
    @Subscribe(sticky = true)
    fun onEvent(event: PadSearchEvent) {
        // An empty key restores the server favourites list.
        if (event.key.isEmpty()) return getFavoriteList()
        // The format yields "%key%", a contains match for SQL LIKE; for example, key "an" becomes
        // "%an%".
        val persons = AppDatabase.getInstance(mActivity).personInfoDao().searchPerson("%%%s%%".format(event.key))
        // Search results are set flat, with no letter headers, and each favorite flag is derived
        // from the ids cached by the last favourites load.
        contactFavoriteAdapter?.setList(UserHelper.instance().convertMember(persons).map {
            it.favorite = if (it.userId in favoriteIds) "1" else "0"
            UserInfoSection(it)
        })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Own id is rejected locally; otherwise the user id, friend id and type go as query parameters
     * of a GET request.
     */
    private fun addFavorite(friendId: String, type: String) {
        if (friendId == UserHelper.instance().userId) {
            ToastUtils.showShort("不可以收藏自己")
            return
        }
        val params = HashMap<String, Any>()
        params["userId"] = UserHelper.instance().userId
        params["friendId"] = friendId
        params["type"] = type
        HttpClient.get()
            .get(AppConstant.getApiAddress() + "/api/blade-system/dept/addFriend", params, object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    ToastUtils.showShort("操作成功")
                    EventBus.getDefault().post(ContactEvent(1, friendId))
                }
            })
    }

    /**
     * Requests one page of up to 10000 entries, so all favourites come back in a single call.
     */
    private fun getFavoriteList() {
        val params = HashMap<String, Any>()
        params["userId"] = UserHelper.instance().userId
        params["pageNum"] = 1
        params["pageSize"] = 10000
        HttpClient.get()
            .get(AppConstant.getApiAddress() + "/api/blade-system/dept/selectFriend", params, object : RxObserver() {
                override fun onFinish() {
                    // Clears the swipe-refresh indicator when the request finishes.
                    binding!!.swipeLayout.isRefreshing = false
                }

                override fun onSuccess(t: JsonElement) {
                    val data: List<UserInfo?>? = GsonUtils.covertArray<UserInfo?>(t, UserInfo::class.java).data
                    // The id cache is updated even when the response is empty, so the search marks
                    // then all turn "0".
                    favoriteIds = data.orEmpty().mapNotNull { it?.userId }
                    if (!ObjectUtils.isEmpty(data)) {
                        if (contactFavoriteAdapter != null) {
                            contactFavoriteAdapter!!.setList(parseData(data!!))
                        }
                    } else {
                        if (contactFavoriteAdapter != null) {
                            // An empty or missing result clears the list, and the adapter then
                            // shows its empty view.
                            contactFavoriteAdapter!!.setList(null)
                        }
                    }
                }
            })
    }

    /**
     * A header is inserted whenever a user's initials differ from the previous user's, so the
     * input must be ordered by initials for each letter to appear once. For example, initials A,
     * A, B give header A, user, user, header B, user.
     */
    private fun parseData(list: List<UserInfo?>): List<UserInfoSection> {
        val resultList: MutableList<UserInfoSection> = ArrayList()
        var tempLetter = ""
        for (i in list.indices) {
            if (tempLetter != list[i]?.initials) {
                tempLetter = list[i]?.initials.toString()
                resultList.add(UserInfoSection(true, tempLetter))
            }
            resultList.add(UserInfoSection(list[i]))
        }
        return resultList
    }

    /**
     * Scans for the first header row whose text equals the letter; no adapter gives 0, and no
     * match gives the list size.
     */
    private fun getLetterHeadPosition(letter: String): Int {
        val list: List<UserInfoSection?>? = if (contactFavoriteAdapter == null) null else contactFavoriteAdapter!!.data
        val position = 0
        if (list != null) {
            for (i in list.indices) {
                if (list[i]!!.isHeader && list[i]!!.header == letter) {
                    return i
                }
            }
            return list.size
        }
        return position
    }

    companion object {
        @JvmStatic
        fun newInstance(contactMode: Int): ContactFavoriteFragment {
            val fragment = ContactFavoriteFragment()
            val args = Bundle()
            args.putInt("contactMode", contactMode)
            fragment.arguments = args
            return fragment
        }
    }
}
