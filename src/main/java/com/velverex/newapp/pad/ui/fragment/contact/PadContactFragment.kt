/*
 * Pad contact home screen that hosts five child contact lists (favorites, self, organization,
 * group, chat group) and switches between them with five checkable buttons. Each switch goes
 * through showFragment, which records the index in position, syncs the checked states, then hides
 * every child fragment and shows the one for the index's tag, creating it on first use. An
 * event-bus group event sets position and needRefresh, and onResume applies them through
 * changeView. Typing in the search box jumps to favorites and broadcasts the query as a sticky
 * PadSearchEvent.
 */
package com.velverex.newapp.pad.ui.fragment.contact

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ColorUtils
import com.velverex.app_base.bean.pad.PadSearchEvent
import com.velverex.app_base.event.ChatEvents
import com.velverex.newapp.R
import com.velverex.newapp.activity.contact.ContactChatGroupFragment
import com.velverex.newapp.activity.contact.ContactFavoriteFragment
import com.velverex.newapp.activity.contact.ContactGroupFragment
import com.velverex.newapp.activity.contact.ContactOrganFragment
import com.velverex.newapp.activity.contact.ContactSelfFragment
import com.velverex.newapp.databinding.FragmentContactPadBinding
import com.velverex.newapp.pad.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通讯录主页
 */
class PadContactFragment : BaseFragment(), TextWatcher {

    companion object {
        fun getInstance() = PadContactFragment()
    }

    /**
     * Index into tagMap, valid from 0 to 4; starts at 1 and is restored by initSave, but initView
     * then sets it to 0.
     */
    private var position = 1
    private lateinit var binding: FragmentContactPadBinding
    private val TAG_ORGAN = "organ"
    private val TGA_FAVORITE = "favorite"
    private val TAG_SELF = "self"
    private val TAG_CHATGROUP = "chatfroup"
    private val TAG_GROUP = "group"
    /**
     * Keys are the same indexes the five buttons pass to showFragment and that selectModule checks
     * against.
     */
    private val tagMap: HashMap<Int, String> = hashMapOf(
        0 to TGA_FAVORITE,
        1 to TAG_SELF,
        2 to TAG_ORGAN,
        3 to TAG_GROUP,
        4 to TAG_CHATGROUP
    )
    /**
     * Set by groupCreated and consumed once in onResume, so the tab switch waits until the
     * fragment is visible again.
     */
    private var needRefresh = false

    /**
     * Reads the key written by onSaveInstanceState, falling back to 1 when it is absent.
     */
    override fun initSave(savedInstanceState: Bundle) {
        position = savedInstanceState.getInt("position", 1)
    }

    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentContactPadBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private val navViews: List<TextView> = ArrayList()

    override fun initView() {
        // Always opens favorites first, which overwrites any restored position with 0.
        showFragment(0)
        binding.cbFavorites.setOnClickListener {
            showFragment(0)
        }
        binding.cbSelf.setOnClickListener {
            showFragment(1)
        }
        binding.cbOrganization.setOnClickListener {
            showFragment(2)
        }
        binding.cbGroup.setOnClickListener {
            showFragment(3)
        }
        binding.cbChat.setOnClickListener {
            showFragment(4)
        }
    }

    override fun initData() {
        binding.etSearch.addTextChangedListener(this)
        if (navViews.isNotEmpty()) {
            changeView()
        }
    }

    private fun changeView() {
        navViews.forEach {
            it.setBackgroundResource(R.color.white)
        }
        (position - 1).let {
            if (it >= 0 && it < navViews.size) navViews[it].background =
                ResourcesCompat.getDrawable(
                    resources,
                    ColorUtils.setAlphaComponent(mActivity.getColor(R.color.color_30C971), 0.1f),
                    mActivity.theme
                )
        }
        showFragment(position)
    }

    /**
     * 选择模块
     */
    private fun selectModule(position: Int) {
        binding.cbFavorites.isChecked = position == 0
        binding.cbSelf.isChecked = position == 1
        binding.cbOrganization.isChecked = position == 2
        binding.cbGroup.isChecked = position == 3
        binding.cbChat.isChecked = position == 4
    }

    private fun showFragment(position: Int) {
        // Position and checked states update before the early return below, so they change even
        // when no transaction is committed.
        this.position = position
        selectModule(position)
        // Any position outside 0 to 4 throws here because the map has no entry for it.
        val tag = tagMap[position]!!
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        val fragments = childFragmentManager.fragments
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        if (fragment != null) {
            // When the found fragment is the manager's primary navigation fragment, the begun
            // transaction is dropped uncommitted.
            if (fragment === childFragmentManager.primaryNavigationFragment) {
                return
            }
            if (fragments.isNotEmpty()) {
                // Hides every child, including the target; the show call later in the same
                // transaction leaves only the target visible, e.g. going from 0 to 3 hides
                // favorites and shows group.
                hideFragments(transaction, fragments)
            }
        } else {
            if (fragments.isNotEmpty()) {
                hideFragments(transaction, fragments)
            }
            // Created only when no fragment carries the tag yet; later switches find it again by
            // tag and reuse it.
            fragment = createFragmentWithTag(tag)!!
            transaction.add(R.id.content, fragment, tag)
        }
        transaction.show(fragment!!)
        transaction.commit()
    }

    /**
     * Returns null for any tag other than the five constants, which showFragment turns into an
     * exception.
     */
    private fun createFragmentWithTag(tag: String?): Fragment? {
        var frag: Fragment? = null
        if (tag == TGA_FAVORITE) {
            frag = ContactFavoriteFragment.newInstance(0)
        } else if (tag == TAG_SELF) {
            frag = ContactSelfFragment.newInstance(0)
        } else if (tag == TAG_ORGAN) {
            frag = ContactOrganFragment.newInstance(0)
        } else if (tag == TAG_GROUP) {
            frag = ContactGroupFragment.newInstance()
        } else if (tag == TAG_CHATGROUP) {
            frag = ContactChatGroupFragment.newInstance()
        }
        return frag
    }

    private fun hideFragments(transaction: FragmentTransaction, fragments: List<Fragment>) {
        fragments.forEach {
            transaction.hide(it)
        }
    }

    /**
     * Delivered on the main thread, but only records the organization index (2) and a flag,
     * leaving view changes to onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupCreated(groupEvent: ChatEvents.GroupEvent?) {
        position = 2
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so one event triggers exactly one refresh.
        if (needRefresh) {
            needRefresh = false
            changeView()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position", position)
        super.onSaveInstanceState(outState)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Any edit made while another list is shown switches to favorites; already on favorites,
        // only the event is posted.
        if (position != 0) {
            position = 0
            changeView()
        }
        // Sticky posting keeps the latest query, so a child fragment that registers later can
        // still receive it; this runs on every change, including cleared text.
        EventBus.getDefault().postSticky(PadSearchEvent(s.toString()))
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
