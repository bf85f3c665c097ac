/*
 * Shows a group's members as a letter-sorted, searchable list in a dialog fragment, optionally
 * with checkboxes for picking members. initData fetches the group by id over HTTP, looks up each
 * member id in the local person database, and turns the found records into SortEntity rows keyed
 * by the first pinyin letter of the real name for GroupMemberAdapter. The sidebar scrolls to the
 * first row of a touched letter, and the search view passes typed text to the adapter's filter. On
 * submit, the selected rows are matched back to PersonInfo records by user id and posted on
 * EventBus with the type argument, then the dialog closes.
 */
package com.velverex.newapp.activity.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.rv.divider.ListItemDecoration
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.velverex.app_base.bean.SortEntity
import com.velverex.app_base.bean.msg.ChatGroupBean
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.PersonInfo
import com.velverex.app_base.event.GroupSelectResultEvent
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.HanziToPinyin
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityGroupMemberListBinding
import com.velverex.newapp.pad.base.BaseDialogViewModelFragment
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus

/**
 * des:群成员列表
 */
class GroupMemberListFragment : BaseDialogViewModelFragment() {

    companion object {
        /**
         * Packs the three values into arguments; initView reads them back, falling back to type 1
         * and isShowCheck false when a key is absent.
         */
        fun newInstance(gid: String?, type: Int, isShowCheck: Boolean): GroupMemberListFragment {
            val args = Bundle()
            args.putString("gid", gid)
            args.putInt("type", type)
            args.putBoolean("isShowCheck", isShowCheck)
            val fragment = GroupMemberListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim flag so the screen behind this dialog keeps its normal brightness.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityGroupMemberListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        gId = arguments?.getString("gid")
        type = arguments?.getInt("type", 1)
        isShowCheck = arguments?.getBoolean("isShowCheck", false)
        binding.clTop.tvTitle.text = "群成员"
        LogUtils.d("LOG_COMMONON  isShowCheck $isShowCheck")
        // The submit icon shows only in selection mode; INVISIBLE keeps its layout space so the
        // title does not shift.
        binding.clTop.ivAction.visibility = if (isShowCheck == true) View.VISIBLE else View.INVISIBLE
        binding.clTop.ivAction.setImageResource(R.drawable.ic_submit)
        binding.clTop.ivAction.setOnClickListener {
            onClick()
        }
        // initRv creates mAdapter after the search and sidebar listeners are set; those listeners
        // only reach the adapter once the user types or touches the sidebar.
        initSearch()
        initSidebar()
        initRv()
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener { dismiss() }
    }

    override fun initData() {
        getDataSource()
    }

    /**
     * Both a null adapter list and an empty selection show the same toast and return before
     * anything is posted.
     */
    fun onClick() {
        val list: MutableList<SortEntity> = ArrayList()
        val mOriginalValues = mAdapter?.getmDatas()
        if (mOriginalValues != null) {
            for (alarm in mOriginalValues) {
                if (alarm.isSelect) {
                    list.add(alarm)
                }
            }
        } else {
            ToastUtils.showShort("请选择人员")
            return
        }
        if (list.size == 0) {
            ToastUtils.showShort("请选择人员")
            return
        }
        // The nested loop matches on userId, so each selected row adds every PersonInfo with that
        // id, in the order of the sorted list.
        val selectList: MutableList<PersonInfo> = java.util.ArrayList()
        if (!ObjectUtils.isEmpty(userInfoList)) {
            for (j in list.indices) {
                for (i in userInfoList.indices) {
                    if (list[j].alarm == userInfoList[i].userId) {
                        selectList.add(userInfoList[i])
                    }
                }
            }
        }
        // Relies on initView having filled type from the arguments.
        EventBus.getDefault().post(GroupSelectResultEvent(selectList, type!!))
        this.dismiss()

    }


    private lateinit var binding: ActivityGroupMemberListBinding
    var gId: String? = null
    var mAdapter: GroupMemberAdapter? = null

    /**
     * Holds the last non-empty search text; an empty query does not clear it.
     */
    var queryKey: String? = null

    private var isShowCheck: Boolean? = false
    var type: Int? = 1
    /**
     * Replaced with a fresh list on each successful fetch; onClick reads it to turn selected rows
     * back into PersonInfo records.
     */
    var userInfoList: MutableList<PersonInfo> = ArrayList()

    private fun getDataSource() {
        // The group id is sent as the raw request body.
        HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/message/getGroupById", gId,
            object : RxObserver() {
                override fun onSuccess(info: JsonElement) {
                    val chatGroupBean: ChatGroupBean = GsonUtils.covertObject(info, ChatGroupBean::class.java).data as ChatGroupBean
                    userInfoList = java.util.ArrayList()
                    for (item in chatGroupBean.userids) {
                        // Members without a local PersonInfo record are skipped and never appear
                        // in the list.
                        val queryByUserId = AppDatabase.getInstance(mActivity).personInfoDao().queryByUserId(item)
                        if (queryByUserId != null) {
                            userInfoList.add(queryByUserId)
                        }
                    }
                    // When no member resolves, the adapter keeps its previous data, which is the
                    // initial empty list on first load.
                    if (!ObjectUtils.isEmpty(userInfoList)) {
                        parseSortEntity(userInfoList)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                }
            }
        )
    }

    /**
     * 设置集合数据
     */
    private fun parseSortEntity(data: MutableList<PersonInfo>?) {
        val sortEntityList: MutableList<SortEntity> = ArrayList()
        data?.let {
            for (userInfo in it) {
                val sortEntity = SortEntity()
                sortEntity.alarm = userInfo.userId
                sortEntity.fr_nickname = userInfo.realName
                sortEntity.friendpic = userInfo.avatar
                // Only the first character of the pinyin is kept and uppercased: a pinyin starting
                // with 'z' gives "Z", and one starting with a digit fails the [A-Z] match and gets
                // "#".
                var pinyin = HanziToPinyin.getInstance().getSelling(userInfo.realName)
                pinyin = pinyin?.substring(0, 1)
                val sortString = pinyin?.uppercase()
                if (sortString!!.matches(Regex("[A-Z]"))) {
                    sortEntity.sortLetters = sortString.uppercase()
                } else {
                    sortEntity.sortLetters = "#"
                }
                sortEntityList.add(sortEntity)
            }
            //根据a-z进行排序
            sortEntityList.sortWith(Comparator { o1, o2 ->
                if (o1?.sortLetters == o2?.sortLetters) {
                    // Rows with "@" sort first and rows with "#" sort last; other letters compare
                    // as strings. For o1 "#" and o2 "A", neither of the first two tests holds, and
                    // o1 == "#" returns 1, so "#" comes after "A".
                    0
                } else if (o1?.sortLetters == "@" || o2?.sortLetters == "#") {
                    -1
                } else if (o1?.sortLetters == "#" || o2?.sortLetters == "@") {
                    1
                } else {
                    o1!!.sortLetters.compareTo(o2!!.sortLetters)
                }
            })
            // The whole list is replaced, so a full notify is used instead of item-level updates.
            mAdapter?.setmDatas(sortEntityList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun initRv() {
        binding.rvGroupMember.layoutManager = LinearLayoutManager(mActivity)
        binding.rvGroupMember.addItemDecoration(ListItemDecoration.Builder.init().create(mActivity))
        // The adapter starts empty and is filled by parseSortEntity; isShowCheck decides whether
        // rows show checkboxes.
        mAdapter = GroupMemberAdapter(mActivity, java.util.ArrayList(), isShowCheck == true, object : GroupMemberAdapter.OnClickDialogListener {
            override fun dialogClick(userId: String) {
                // Tapping a member opens their profile as a child dialog and also registers it
                // with FragmentDialogUtil; commitAllowingStateLoss avoids an exception if the
                // state has already been saved.
                val personInfoFragment = PersonInfoFragment.newInstance(userId, "G")
                childFragmentManager.beginTransaction().add(personInfoFragment, "PersonInfoFragment")
                    .commitAllowingStateLoss()
                FragmentDialogUtil.getInstance().addDialogFragment(personInfoFragment)
            }

        })
        binding.rvGroupMember.adapter = mAdapter
    }

    private fun initSidebar() {
        binding.sidebar.setTextView(binding.dialog, mActivity)
        // Rows are sorted by letter, so the first row that matches case-insensitively starts that
        // letter's group; when no row matches, the list does not scroll.
        binding.sidebar.setOnTouchingLetterChangedListener { s: String ->
            if (mAdapter == null) {
                return@setOnTouchingLetterChangedListener
            }
            val data: MutableList<SortEntity> = mAdapter!!.getmDatas()
            if (data.isEmpty()) {
                return@setOnTouchingLetterChangedListener
            }
            var position = -1
            for (i in data.indices) {
                val map = data[i]
                if (map.sortLetters.equals(s, ignoreCase = true)) {
                    position = i
                    break
                }
            }
            if (position != -1) {
                binding.rvGroupMember.scrollToPosition(position)
            }
        }
    }

    private fun initSearch() {
        binding.actionSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.actionSearch.setIconifiedByDefault(false)
        binding.actionSearch.isFocusable = true
        binding.actionSearch.isIconified = false
        binding.actionSearch.requestFocusFromTouch()
        // In selection mode, focus is dropped and the keyboard is hidden right after focus is
        // requested, so the keyboard opens by itself only in plain viewing mode.
        if (isShowCheck == true) {
            binding.actionSearch.clearFocus()
            KeyboardUtils.hideSoftInput(mActivity)
        }
        // Writes the previous query back into the field; queryKey is null on a fresh instance.
        val et = binding.actionSearch.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)!!
        et.setText(queryKey)
        binding.actionSearch.queryHint = "搜索"
        binding.actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // An empty query filters with "" to restore the full list; returning false leaves the
            // SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                if (TextUtils.isEmpty(newText)) {
                    mAdapter!!.filter.filter("")
                } else {
                    queryKey = newText
                    mAdapter!!.filter.filter(queryKey)
                }
                return false
            }
        })

    }

}
