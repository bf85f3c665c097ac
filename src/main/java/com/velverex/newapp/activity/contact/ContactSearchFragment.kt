/*
 * Searches locally stored contacts as the user types and picks members from the results. An empty
 * search box shows a remembered history instead. Tapping a row's plus icon posts a
 * ContactSelectEvent and closes the dialog, and any registered subscriber receives it, including
 * this class's own onEvent. That handler fills the horizontal selected strip, whose submit button
 * posts the whole selection as a ContactSelectResultEvent. Tapping a row adds it to a history kept
 * as JSON in SpUtils. initView must run before initData, because initData uses rxBaseAdapter1
 * through a non-null assertion.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.event.ContactSelectEvent
import com.velverex.app_base.event.ContactSelectResultEvent
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ContactSearchFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *  通讯录成员搜索
 */
class ContactSearchFragment : BaseDialogFragment() {
    private lateinit var binding: ContactSearchFragmentBinding
    private var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null
    private var rxBaseAdapter1: RxBaseAdapter<UserInfo>? = null
    /**
     * Set from the arguments in initView, where the fallback is 1. A value of 1 shows the selected
     * strip and each row's plus icon.
     */
    private var contactMode: Int? = 0
    /**
     * Set from the arguments in initView, where the fallback is true. When true, onEvent adds to
     * the selection; otherwise it replaces the selection.
     */
    private var isMultiple: Boolean? = false
    private var selectUserInfoList: MutableList<UserInfo> = ArrayList() //已选择结果
    private var historyUserInfoList: MutableList<UserInfo> = ArrayList() //历史搜索结果

    override fun onStart() {
        super.onStart()
        // Clears the dim flag so the screen behind the dialog is not darkened.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun useEventBus(): Boolean = true

    override fun getRootView(container: ViewGroup?): View {
        binding = ContactSearchFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    companion object {
        fun newInstance(contactMode: Int, isMultiple: Boolean): ContactSearchFragment {
            val args = Bundle().apply {
                putInt("contactMode", contactMode)
                putBoolean("isMultiple", isMultiple)
            }
            val fragment = ContactSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        contactMode = arguments?.getInt("contactMode", 1)
        isMultiple = arguments?.getBoolean("isMultiple", true)
        binding.clTop.tvTitle.text = "所属部门"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener { dismiss() }
        binding.clSelect.visibility = if (contactMode == 1) View.VISIBLE else View.GONE
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_contact_selected) {
            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                val headView = helper.getView<HeadWithTextView>(R.id.headView)
                headView.setHeadText(item.avatar, item.realName)
            }
        }
        // Removes the tapped chip at the same index from both the backing list and the adapter so
        // the two stay in step. It then refreshes the count and the hint.
        rxBaseAdapter?.setOnItemClickListener { adapter, view, position ->
            selectUserInfoList.removeAt(position)
            rxBaseAdapter?.removeAt(position)
            freshSubmitButton()
        }
        binding.rvSelect.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelect.adapter = rxBaseAdapter
        binding.tvSubmit.setOnClickListener {
            EventBus.getDefault().post(ContactSelectResultEvent(selectUserInfoList))
            dismiss()
        }

        rxBaseAdapter1 = object : RxBaseAdapter<UserInfo>(R.layout.item_contact) {
            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                val headView = helper.getView<HeadWithTextView>(R.id.headView)
                headView.setHeadText(item.avatar, item.realName)
                helper.setText(R.id.tv_contact_name, item.realName)
                        .setText(R.id.tv_contact_alarm, "手机号:%s".format(item.phone))
                        .setVisible(R.id.iv_plus, contactMode == 1)
                        .setGone(R.id.cb_favorite, true)
            }
        }.apply { addChildClickViewIds(R.id.iv_plus) }
        // Only the plus icon is registered as a child click view. Selecting the signed-in user is
        // refused with a toast.
        rxBaseAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val userInfo = adapter.getItem(position) as UserInfo
            if (view.id == R.id.iv_plus) { //加入
                //不能选择自己
                if (userInfo.userId == UserHelper.instance().userId) {
                    ToastUtils.showShort("不能选择自己")
                    return@setOnItemChildClickListener
                }
                EventBus.getDefault().post(ContactSelectEvent(userInfo))
                dismiss()
            }
        }
        // A plain row tap only records the contact in the search history and does not select it.
        rxBaseAdapter1?.setOnItemClickListener { adapter, view, position ->
            val userInfo = adapter.getItem(position) as UserInfo
            addHistory(userInfo)

        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = rxBaseAdapter1
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val searchKey = s.toString()
                if (!TextUtils.isEmpty(searchKey)) {
                    binding.tvSearchTitle.text = "搜索结果"
                    val userInfoDao = AppDatabase.getInstance(mActivity).personInfoDao()
                    // Wraps the key in percent signs, for example "li" becomes "%li%", so the
                    // database match finds the key anywhere in the field.
                    val persons = userInfoDao.searchPerson("%%%s%%".format(searchKey))
                    rxBaseAdapter1?.setNewInstance(UserHelper.instance().convertMember(persons))
                    if (persons.isEmpty()) {
                        ToastUtils.showShort("未查询到相应信息")
                    }
                } else { //搜索内容为空,显示历史记录
                    binding.tvSearchTitle.text = "猜你想找"
                    // An empty box shows the history list again, so clearing the text restores the
                    // initial view.
                    rxBaseAdapter1?.setList(historyUserInfoList)
                }
            }
        })
    }

    override fun initData() {
        //获取搜索历史
        val historyList = SpUtils.getString("gc_portal_user", "user_search_history", "")
        // The history is restored only when the stored string is non-empty. Otherwise the list
        // stays empty.
        if (!TextUtils.isEmpty(historyList)) historyUserInfoList = GsonUtils.jsonToList(historyList, UserInfo::class.java)
        rxBaseAdapter1!!.setNewInstance(historyUserInfoList)
    }


    @Subscribe
    fun onEvent(event: ContactSelectEvent) {
        // In multi-select mode, a userId already in the list shows a toast and returns without
        // adding. In single mode the list is cleared first, so it holds at most one user.
        if (isMultiple!!) { //可以多选
            if (selectUserInfoList.isNotEmpty()) {
                for (userInfo in selectUserInfoList) { //已选中
                    if (userInfo.userId == event.userInfo.userId) {
                        ToastUtils.showShort("已选中")
                        return
                    }
                }
            }
        } else { //单选
            selectUserInfoList.clear()
        }
        selectUserInfoList.add(event.userInfo)
        // Pushes the updated list to the strip before the count and scroll position are refreshed.
        rxBaseAdapter!!.setList(selectUserInfoList)
        freshSubmitButton()
    }

    private fun freshSubmitButton() {
        // Scrolls to the newest chip, for example index 2 when three are selected. With no
        // selection it uses position 0.
        binding.rvSelect.scrollToPosition(if (selectUserInfoList.size != 0) selectUserInfoList.size - 1 else 0)
        binding.tvTip.visibility = if (selectUserInfoList.size == 0) View.VISIBLE else View.GONE
        // The label shows the selection count, for example "确认(3)" for three users.
        binding.tvSubmit.text = "确认(%s)".format(selectUserInfoList.size)
    }


    /**
     * 添加到搜索历史中
     * 需要在SP进行存储
     */
    private fun addHistory(userInfo: UserInfo) {
        // The whole list is scanned by userId. A contact already present is neither re-added nor
        // moved to the front.
        var isContain = false
        for (user in historyUserInfoList) {
            if (user.userId.equals(userInfo.userId)) {
                isContain = true
            }
        }
        if (!isContain) {
            // New entries go to the front, so the list runs from newest to oldest. The in-memory
            // list is never trimmed, but only its first five are saved. For example, six distinct
            // taps keep six in memory, and only the newest five load after the next initData.
            historyUserInfoList.add(0, userInfo)
            // 更新SP中的数据
            SpUtils.putString("gc_portal_user", "user_search_history",
                    GsonUtils.toJson(
                            if (historyUserInfoList.size > 5)
                                historyUserInfoList.subList(0, 5)
                            else historyUserInfoList
                    ))
        }
    }
}
