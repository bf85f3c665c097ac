/*
 * Shows the pad's conversation list beside a detail pane. The list comes from the conversation
 * table's LiveData, and tapping a row or receiving an insert event swaps a PadChatRoomFragment
 * into the chat_group_room container. initView puts a placeholder in that pane, wires the overflow
 * popup and builds the adapter, which initData then fills, so the adapter must exist before
 * initData's observer fires. goChatFragment indexes the adapter's current data, so callers set the
 * list first. A close event removes the room fragment by its "chatRoom" tag.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.calvolia.common.utils.LogUtils
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.database.bean.Conversation
import com.velverex.app_base.utils.JumpHelper
import com.velverex.app_base.widget.popupwindow.ChatListMenuPopupWindow
import com.velverex.newapp.R
import com.velverex.newapp.activity.chat.GroupCreatFragment
import com.velverex.newapp.databinding.FragmentPadChatListBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.ui.fragment.EmptyUveFragment
import com.velverex.newapp.pad.viewmodel.NoticeMsgViewModel
import com.velverex.newapp.ui.adapter.ChatListAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

class PadChatListFragment : BaseFragment() {
    private lateinit var binding: FragmentPadChatListBinding
    private lateinit var mAdapter: ChatListAdapter

    private lateinit var noticeMsgViewModel: NoticeMsgViewModel

    private lateinit var padChatRoomFragment: PadChatRoomFragment
    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentPadChatListBinding.inflate(layoutInflater, container, false)

        return binding.root

    }

    override fun initView() {
        // Fills the detail pane with a placeholder so it isn't blank before any conversation is
        // chosen; goChatFragment later replaces it in the same container.
        initEmptyFragment()
        binding.ivChatMore.setOnClickListener {

            XPopup.Builder(mActivity)
                .hasShadowBg(false)
                .atView(binding.ivChatMore)
                .offsetY(ConvertUtils.dp2px(10f))
                .asCustom(
                    ChatListMenuPopupWindow(
                        mActivity,
                        R.layout.popup_chatlist_menu, R.layout.popup_chatlist_menu_item
                    )
                        .setStringData(
                            arrayOf("发起组队", "扫一扫", "碰一碰"), intArrayOf(
                                R.drawable.ic_group,
                                R.drawable.ic_scan, R.drawable.ic_nfc
                            )
                        ).setOnSelectListener { position, _ ->
                            when (position) {
                                // Positions follow the order of the labels array: 0 opens group
                                // creation, 1 the code scanner, 2 the card scanner.
                                0 -> toGroupCreat()
                                1 -> {
                                    JumpHelper.gotoScanCodeActivity()
                                }
                                2 -> {
                                    JumpHelper.gotoScanCardActivity()
                                }
                            }
                        }).show()
        }
        initAdapter()
    }

    private fun initEmptyFragment() {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val emptyUveFragment = EmptyUveFragment()

        transaction.replace(
            R.id.chat_group_room,
            emptyUveFragment,
            "emptyView"
        ).commitAllowingStateLoss()
    }

    private fun toGroupCreat() {
        val popup = GroupCreatFragment.newInstance(1)
        // Added by tag only with no container id, so it isn't placed in the detail pane and
        // doesn't displace the open chat room.
        childFragmentManager.beginTransaction()
            .add(popup, "GroupCreatFragment")
            .commitAllowingStateLoss()

    }

    private fun initAdapter() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        mAdapter = ChatListAdapter()
        mAdapter.setOnSwipDeleteListener {
            // The row is only flagged, with isDelete set to "1", and written back through insert;
            // the adapter isn't edited here, so the list changes only when the DAO's LiveData
            // emits to initData.
            if (it != null) {
                it.isDelete = "1"
            }
            AppDatabase.getInstance(mActivity).conversationInfoDao().insert(it)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            LogUtils.d("LOG_COMMONON   联系人 ---- position $position")


            val conversationInfo = mAdapter.getItem(position)

            // The selected id is set before notifyDataSetChanged so every row is rebound and the
            // highlight moves to the tapped conversation.
            mAdapter.setSelectChatId(conversationInfo.chatId)
            mAdapter.notifyDataSetChanged()
            goChatFragment(position)
        }
        binding.recyclerView.setAdapter(mAdapter)
        mAdapter.setEmptyView(R.layout.layout_recyclerview_empty)
    }

    override fun createViewModel(): BaseViewModel {
        // Taken from the provider built on the host activity and kept in a field, so this fragment
        // holds the same NoticeMsgViewModel it returns to the base class.
        noticeMsgViewModel =
            getShareViewModelProvider(mActivity as FragmentActivity).get(NoticeMsgViewModel::class.java)
        return noticeMsgViewModel
    }

    override fun initData() {
        AppDatabase.getInstance(mActivity).conversationInfoDao().queryLiveData()
            .observe(this,
                Observer<List<Conversation?>?> { conversation: List<Conversation?>? ->
                    // 这里测试一下list
                    val dataaa =
                        AppDatabase.getInstance(mActivity).conversationInfoDao()
                            .queryListData()

                    // The second query's result is used only in this log; the adapter gets the
                    // list the observer received.
                    LogUtils.d("LOG_COMMONON   会话消息的回调。。。。。size ${conversation?.size} list ${dataaa?.size}")
                    // Each emission replaces the whole list rather than merging into it.
                    mAdapter.setList(conversation)

                })
    }

    private fun goChatFragment(position: Int) {
        // position indexes the adapter's current data, so it must come from that same list.
        val conversationInfo = mAdapter.data[position] as Conversation
        LogUtils.d("LOG_COMMONON   $position  chatId ${conversationInfo.chatId} ")
        val type = conversationInfo.type
        val chatId = conversationInfo.chatId
        // Clears the mention marker on the in-memory item only; nothing here saves it.
        conversationInfo.at = ""
        val transaction = childFragmentManager.beginTransaction()
        // A new room fragment is built for every open and replaces whatever the pane holds,
        // placeholder or earlier room, under the "chatRoom" tag the close event looks up.
        padChatRoomFragment = PadChatRoomFragment.getInstance(type, chatId)
        transaction.replace(
            R.id.chat_group_room,
            padChatRoomFragment,
            "chatRoom"
        ).commitAllowingStateLoss()

    }


    override fun observeLiveData() {
        super.observeLiveData()
        // Opens a conversation just inserted; the payload must be a String chat id, as any other
        // type throws on the cast below.
        LiveEventBus.get<Any>("EVENT_CHANNEL_INSERT_PCONVERSATIONINFO")
            .observe(this, Observer { o: Any? ->
                val chatId = o as String

                val dataaa = AppDatabase.getInstance(mActivity).conversationInfoDao().queryListData()
                // Stays 0 when the id isn't in the table, so the first conversation opens instead;
                // with rows a, b, c and chatId b the loop yields 1.
                var postion = 0;
                for (item in dataaa) {
                    if (chatId == item.chatId) {
                        postion = dataaa.indexOf(item)
                        break
                    }
                }
                LogUtils.d("LOG_COMMONON   插入新的会话。。。。。postion ${postion} chatId $chatId")

                mAdapter.setSelectChatId(chatId)


                // The list is set before goChatFragment because that call reads the position from
                // the adapter's data.
                mAdapter.setList(dataaa)

                goChatFragment(postion)

            })
        LiveEventBus.get<Any>("EVENT_CHANNEL_CHATROOM_CLOSE")
            .observe(this, Observer { o: Any? ->
                val room = childFragmentManager.findFragmentByTag("chatRoom") ?: return@Observer
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(
                    room
                ).commitAllowingStateLoss()
            })
    }

    companion object {
        /**
         * Each read builds a new fragment; no instance is cached.
         */
        val instance: PadChatListFragment
            get() = PadChatListFragment()
    }
}
