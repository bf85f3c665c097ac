/*
 * Builds a chat screen from two child fragments: a chat list placed in chat_nav and a notice panel
 * placed in chat_notice. Both are attached once in initData, and the notice panel is swapped for a
 * fresh instance each time the fragment is shown again after being hidden. Activity results that
 * reach this fragment are passed on to all current children. It receives PadChatEvent through
 * EventBus on the main thread.
 */
package com.velverex.newapp.pad.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.calvolia.common.utils.LogUtils
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentChatListPadBinding
import com.velverex.newapp.pad.base.BaseFragment
import com.velverex.newapp.pad.model.PadChatEvent
import com.velverex.newapp.pad.ui.fragment.chat.PadChatListFragment
import com.velverex.newapp.pad.ui.fragment.chat.PadNoticeFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PadChatFragment : BaseFragment() {



    override fun getRootView(container: ViewGroup?): View {
        // The binding is kept only as a local, so no view in this layout can be reached through it
        // after this method returns.
        val binding = FragmentChatListPadBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    companion object {
        fun getInstance(): PadChatFragment {
            return PadChatFragment()
        }
    }

    override fun initView() {

    }

    override fun observeLiveData() {
        super.observeLiveData()
    }


    private var changeChat: Boolean = false
    private var lastEvent: PadChatEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatChange(event: PadChatEvent) {

    }

    override fun initData() {
        // The list uses add, which leaves anything already in chat_nav in place. The notice uses
        // replace, which clears chat_notice first.
        val ft = childFragmentManager.beginTransaction()
        val padFragment = PadChatListFragment()
        ft.add(R.id.chat_nav, padFragment, "chatList")
        val padFragment1 = PadNoticeFragment()
        ft.replace(R.id.chat_notice, padFragment1, "chatNotice")
        // commit only schedules the transaction, so the child fragments are not attached yet when
        // initData returns.
        ft.commit()
    }

    /**
     * A hidden value of false means the fragment has just become visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d("onHiddenChanged -------hidden $hidden-")
        // This runs each time the fragment becomes visible again. It uses replace, so the new
        // notice fragment takes the place of any already in chat_notice.
        if (!hidden) {
            val ft = childFragmentManager.beginTransaction()
            val padFragment1 = PadNoticeFragment()
            ft.replace(R.id.chat_notice, padFragment1, "chatNotice")
            ft.commit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the result to every child fragment
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun useEventBus(): Boolean = true
}
