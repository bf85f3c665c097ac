/*
 * Shows the chat groups stored in the local database as a list, with a button that opens the
 * group-creation fragment. initView builds the adapter and its click handling, and initData
 * observes the group table's LiveData and replaces the adapter's whole list on each emission.
 * Because the adapter is nullable and reached with a safe call, an emission that arrives before
 * initView assigns it is dropped. Clicking a row checks the group against the database again, adds
 * a group conversation through ChatMsgManager and posts the stored group id on a LiveEventBus
 * channel.
 */
package com.velverex.newapp.activity.contact

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calvolia.common.ui.RxBaseAdapter
import com.calvolia.common.ui.RxBaseFragment
import com.velverex.app_base.MainApplication
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.ChatGroupInfo
import com.velverex.app_base.msg.ChatMsgManager
import com.velverex.newapp.R
import com.velverex.newapp.activity.chat.GroupCreatFragment
import com.velverex.newapp.databinding.FragContactGroupBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class ContactChatGroupFragment : RxBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
        ): ContactChatGroupFragment {
            return ContactChatGroupFragment()
        }
    }
    private lateinit var binding: FragContactGroupBinding
    /**
     * Stays null until initView runs; both the click wiring and the LiveData observer go through
     * safe calls on it.
     */
    var rxBaseAdapter : RxBaseAdapter<ChatGroupInfo>? = null

    override fun getRootView(container: ViewGroup): View {
        binding = FragContactGroupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding?.apply {
            tvMyGroup.text = "我的群聊"
            ivGroup.setOnClickListener {
                // The fragment is added with only a tag and no container view;
                // commitAllowingStateLoss lets the click commit even after the host's state has
                // been saved.
                val createFragment = GroupCreatFragment.newInstance(0)
                childFragmentManager.beginTransaction()
                    .add(createFragment, "GroupCreatFragment").commitAllowingStateLoss()
            }
            rvGroup.layoutManager = LinearLayoutManager(mActivity)
            rxBaseAdapter = (object : RxBaseAdapter<ChatGroupInfo>(R.layout.item_chat_group) {
                override fun convert(helper: BaseViewHolder, item: ChatGroupInfo) {
                    super.convert(helper, item)
                    helper.setText(R.id.tv_group_name,item.groupName)
                    helper.setText(R.id.tv_group_num,String.format("人数:%s",item.userCount))
                    // Rows get rounded top corners at position 0, rounded bottom corners at the
                    // last index, and plain white otherwise; with 3 groups, rows 0, 2 and 1 get
                    // top, bottom and white. A single group matches the first branch, so only its
                    // top corners are rounded.
                    if(getItemPosition(item) == 0){
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_top)
                    }else if(getItemPosition(item) == data.size - 1){
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.drawable.shape_white_r16_ffffff_bottom)
                    }else{
                        helper.getView<View>(R.id.clContent).setBackgroundResource(R.color.white)
                    }
                }
            })
            rxBaseAdapter?.setOnItemClickListener { adapter, view, position ->
                val chatGroupInfo = adapter.getItem(position) as ChatGroupInfo
                //查询群聊是否存在
                val storedGroupInfo = AppDatabase.getInstance(MainApplication.mainApplication)
                    .chatGroupInfoDao().queryByGroupId(chatGroupInfo.groupId)
                if(storedGroupInfo == null){
                    ToastUtils.showShort("该群不存在")
                    return@setOnItemClickListener
                }
                //将会话显示到聊天会话列表
                ChatMsgManager.getInstance().insertConversationInfoGroup(chatGroupInfo)
                // The id posted here comes from the freshly read database row, not from the
                // adapter's item.
                LiveEventBus.get<Any>("EVENT_CHANNEL_CONNACT_JUMP").post(storedGroupInfo.groupId)
            }
            rxBaseAdapter?.setEmptyView(R.layout.layout_recyclerview_empty)
            rvGroup.adapter = rxBaseAdapter
        }

    }

    override fun initData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; each
        // new query result replaces the adapter list wholesale.
        AppDatabase.getInstance(mActivity).chatGroupInfoDao().queryLivedataList().observe(viewLifecycleOwner, Observer { chatGroupInfoList ->
            rxBaseAdapter?.setList(chatGroupInfoList)
        })
    }
}
