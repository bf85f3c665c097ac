/*
 * A dialog for creating a contact group: the user types a name, picks members and submits. The
 * chosen members live in the view model's selectPersonList. onEvent merges picked users into that
 * list, and loadData shows at most seven of them plus a trailing add cell. The full-member button
 * opens ContactGroupListFragment, and its delete callback trims the selection. Submitting creates
 * the group from its name, then makes a second request that sends the returned id with the
 * comma-joined user ids.
 */
package com.velverex.newapp.activity.contact

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.utils.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.GcBaseDialogFragment
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.utils.LogUtils
import com.velverex.app_base.event.ChooseEvent
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.widget.chat.HeadWithTextView
import com.velverex.newapp.R
import com.velverex.newapp.activity.chat.GroupCreateViewModel
import com.velverex.newapp.activity.choose.ChoosePersonFragment
import com.velverex.newapp.databinding.GroupContactGroupAddBinding
import com.velverex.newapp.ui.activity.PersonInfoFragment
import com.velverex.newapp.utils.FragmentDialogUtil
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Collections
import java.util.StringJoiner
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactGroupAddFragment : GcBaseDialogFragment<GroupContactGroupAddBinding, GroupCreateViewModel>() {

    private var rxBaseAdapter: RxBaseAdapter<UserInfo>? = null

    /**
     * Nullable because initView reads it through arguments, which may be null.
     */
    private var chatFrom: Int? = 0

    companion object {
        /**
         * The value is stored under the "chatFrom" key, which initView reads back.
         */
        fun newInstance(chatFrom: Int=0): ContactGroupAddFragment {
            val args = Bundle()
            args.putInt("chatFrom", chatFrom)
            val fragment = ContactGroupAddFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView() {
        val bundle = arguments
        chatFrom = bundle?.getInt("chatFrom")

        binding.clTop.tvTitle.setText("添加分组")
        binding.clTop.ivAction.visibility = View.VISIBLE
        binding.clTop.ivAction.setImageResource(R.drawable.ic_submit)
        binding.clTop.ivBack.visibility = View.VISIBLE
        initListener()
        initAdapter()
    }

    private fun initAdapter() {
        rxBaseAdapter = object : RxBaseAdapter<UserInfo>(R.layout.item_gv_group_detail) {

            override fun convert(helper: BaseViewHolder, item: UserInfo) {
                //调用父类
                super.convert(helper, item)
                //获取当前的position
                val position = getItemPosition(item)
                val headWithTextView = helper.getView<HeadWithTextView>(R.id.headTextView)
                // The last item is always the blank UserInfo that loadData appends, so it is drawn
                // as the add button instead of a member.
                if (position == data.size - 1) {
                    headWithTextView.setHeadText(R.drawable.ic_grid_add)
                    helper.setGone(R.id.gdgrid_tv, true)
                        .setText(R.id.gdgrid_tv, "添加")
                } else {
                    headWithTextView.setHeadText(item.avatar, item.realName)
                    helper.setTextColor(
                        R.id.gdgrid_tv,
                        context.resources.getColor(R.color.color_black)
                    )
                        .setGone(R.id.gdgrid_tv, false)
                        .setText(R.id.gdgrid_tv, item.realName)
                }
            }

        }.also {
            it.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
                val model = adapter.getItem(position) as UserInfo
                // This is the same last-position test as in convert, so tapping the add cell opens
                // the person picker and tapping any other cell opens that member's details.
                if (position == adapter.data.size - 1) {
                    val chooseDialogFragment =
                        ChoosePersonFragment.newInstance(true)
                    childFragmentManager.beginTransaction()
                        .add(chooseDialogFragment, "ChoosePersonFragment").commitAllowingStateLoss()
                } else {
                    //跳转到详情
                    val fragment = PersonInfoFragment.newInstance(model.userId, "G", 1)
                    childFragmentManager.beginTransaction().add(fragment, "PersonInfoFragment").commitAllowingStateLoss()
                    // Besides being added to the child manager, the detail fragment is also
                    // registered with FragmentDialogUtil.
                    FragmentDialogUtil.getInstance().addDialogFragment(fragment)
                }
            }
        }

        // Four columns: seven members plus the add cell make eight cells, which fill exactly two
        // rows.
        binding.rvMember.layoutManager = GridLayoutManager(mActivity, 4)
        binding.rvMember.setAdapter(rxBaseAdapter)
    }

    private fun initListener() {
        binding.tvAllMember.setOnClickListener(View.OnClickListener { v: View? ->
            if (viewModel!!.selectPersonList.size == 0) {
                ToastUtils.showShort("请选择人员")
                return@OnClickListener
            }
            // The selection is copied into a new ArrayList, so the list fragment gets its own list
            // instead of the view model's.
            val dataList: ArrayList<UserInfo> = ArrayList()
            for (model in viewModel!!.selectPersonList) {
                dataList.add(model)
            }
            val groupCreatFragment =
                ContactGroupListFragment.newInstance(dataList)
            childFragmentManager.beginTransaction().add(groupCreatFragment, "GroupCreatFragment").commitAllowingStateLoss()
            groupCreatFragment.setOnDeleteClickListener(object :
                ContactGroupListFragment.OnDeleteClickListener {
                override fun getDeleteData(dataList: List<UserInfo>) {
                    // Keeps only the selected users whose userId still appears in the returned
                    // list, matching by userId rather than by object identity; the grid is then
                    // redrawn from the returned list.
                    viewModel!!.selectPersonList.retainAll { p -> dataList.any { it.userId == p.userId } }
                    loadData(dataList)
                }
            })
        })
        //返回
        binding.clTop.ivBack.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })

        //确定
        binding.clTop.ivAction.setOnClickListener(View.OnClickListener { v: View? ->
            val groupName = binding.editText.text.toString()
            if (TextUtils.isEmpty(groupName)) {
                ToastUtils.showShort("请输入分组名")
                return@OnClickListener
            }
            // Ids "a" and "b" give "a,b". An empty selection gives an empty string, because
            // submitting does not check for members.
            val sj = StringJoiner(",")
            for (i in viewModel!!.selectPersonList.indices) {
                sj.add(viewModel!!.selectPersonList[i].userId)
            }

            // The two requests run in order: flatMap waits for the create response, reads data.id,
            // then posts updateUser with that id.
            HttpClient.get()
                .postBody(
                    AppConstant.getApiAddress() +
                            "/api/blade-system/groupingManage/saveOrUpdate", Collections.singletonMap("name", groupName)
                )
                .flatMap { jsonElement: JsonElement ->
                    val jsonObject = JSON.parseObject(jsonElement.toString()).getJSONObject("data")
                    val id = jsonObject.getString("id")
                    val hashMap= hashMapOf<String, String>(
                        "id" to  id,
                        "userIds" to sj.toString()
                    )
                    HttpClient.get().postBody(
                        AppConstant.getApiAddress() +
                                "/api/blade-system/groupingManage/updateUser",
                        hashMap
                    )
                }
                .subscribe(object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        // The selection is cleared and a true value is posted on the group channel
                        // before the dialog closes, so subscribers to that channel are told a
                        // group was created.
                        viewModel!!.selectPersonList.clear()
                        ToastUtils.showShort("创建成功")
                        LiveEventBus.get<Boolean>("EVENT_CHANNEL_CONNACT_GROUP").post(true)
                        dismiss()
                    }

                    // This only delegates to the parent's onFinish.
                    override fun onFinish() {
                        super.onFinish()
                    }

                })
        })
    }

    override fun initData() {
        // An empty list renders just the add cell, and the title reads 全部成员(0).
        loadData(ArrayList())
    }

    fun loadData(dataList: List<UserInfo>) {
        // With ten members selected, maxShow is 7, so the grid shows seven members plus the add
        // cell and the title shows 10; with three selected, it shows three plus the add cell.
        val maxShow = dataList.size.coerceAtMost(7)
        val funcModels: MutableList<UserInfo> = ArrayList()
        funcModels.addAll(
            dataList.subList(
                0,
                maxShow
            )
        )
        // The placeholder is recognised only by its last position, in both convert and the click
        // listener.
        funcModels.add(UserInfo())
        LogUtils.d("LOG_COMMONON   memberList " + funcModels.size + " ")
        rxBaseAdapter?.setList(funcModels)
        binding.tvAllMember.text = String.format("全部成员(%s)", dataList.size)
    }

    /**
     * Returning true opts this fragment into EventBus, so onEvent receives ChooseEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because loadData updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseEvent) {
        val dataList = event.userInfoList
        for (model in dataList) {
            // This is a linear search by userId. Users already in the selection are skipped, and
            // so is a repeated user within the same event, since the first copy was already added.
            var isExitsed = false
            for (model2 in viewModel!!.selectPersonList) {
                if (model.userId == model2.userId) {
                    isExitsed = true
                    break
                }
            }
            if (isExitsed) {
                continue
            }
            viewModel!!.selectPersonList.add(model!!)
        }
        // Passing the view model's live list is fine here, because loadData copies a sublist into
        // a new list before handing it to the adapter.
        loadData(viewModel!!.selectPersonList)
    }
}
