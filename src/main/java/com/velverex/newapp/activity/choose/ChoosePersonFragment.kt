/*
 * Hosts a person picker as a dialog: four child picker pages sit in a ViewPager and share one
 * ChoosePersonViewModel, scoped to the host activity, with a role/department popup. Every
 * selection change flows through that view model's chooseLiveData, which this fragment observes to
 * show the running count and the chosen names. Submit checks the chosen ID count and posts it as a
 * ChooseEvent, then resets the shared state. choosePersonViewModel is lateinit and is only
 * assigned in createViewModel, so that must run before initView, the click handlers or
 * observeLiveData touch it.
 */
package com.velverex.newapp.activity.choose

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.velverex.app_base.bean.choose.ChooseBean
import com.velverex.app_base.event.ChooseEvent
import com.velverex.app_base.event.ContactSelectEvent
import com.velverex.app_base.pojo.UserInfo
import com.velverex.newapp.activity.contact.ContactSearchFragment
import com.velverex.newapp.databinding.ActivityChooseMainBinding
import com.velverex.newapp.pad.base.BaseDialogViewModelFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.ChoosePersonViewModel
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.StringJoiner

class ChoosePersonFragment : BaseDialogViewModelFragment() {
    private var isMultiple = true

    // root布局的view最外层的布局是否取消余暗
    private var clearFlags = true

    override fun onStart() {
        super.onStart()
        if (clearFlags) {
            // Drops the dimmed backdrop behind the dialog window, so the screen under it stays at
            // full brightness.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun createViewModel(): BaseViewModel {
        // The provider is keyed on the activity, not this fragment, so the child pages and the
        // popup that ask the same provider get this same instance and its selection state.
        choosePersonViewModel =
            getShareViewModelProvider(mActivity as FragmentActivity).get(
                ChoosePersonViewModel::class.java
            )
        return choosePersonViewModel
    }

    private lateinit var binding: ActivityChooseMainBinding
    private lateinit var choosePersonViewModel: ChoosePersonViewModel

    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityChooseMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }



    companion object {
        fun newInstance(isMultiple: Boolean, clearFlags: Boolean = true): ChoosePersonFragment {
            val args = Bundle()
            args.putBoolean("isMultiple", isMultiple)
            args.putBoolean("clearFlags", clearFlags)
            val fragment = ChoosePersonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Reads the flags that newInstance stored; a bundle without the key falls back to true.
        isMultiple = arguments?.getBoolean("isMultiple", true)?:false
        clearFlags = arguments?.getBoolean("clearFlags", true)?:false
        binding.clTop.tvTitle.text = "请选择"
        binding.clTop.ivBack.visibility = View.VISIBLE
        /*
             请选择的返回按钮
         */
        binding.clTop.ivBack.setOnClickListener {
            // Clears the shared selection before closing. The view model outlives this dialog, so
            // without the reset the next opening would show the old picks.
            choosePersonViewModel.chooseLiveData.value = ChooseBean()
            dismiss()
        }
        /*
            请选择角色部门的切换选择
         */binding.clSelect.setOnClickListener {
            // The popup gets the shared view model, so choices made there land in the same
            // selection.
            XPopup.Builder(mActivity)
                .enableDrag(false)
                .asCustom(mActivity?.let { ChooseDialogPopWindow(it, choosePersonViewModel) })
                .show()
        }
        /*
            查询
         */
        binding.clSearch.setOnClickListener {
            // Added with no container view through the child manager, so it shows as its own
            // dialog. commitAllowingStateLoss does not throw if the state has already been saved.
            val contactSearchFragment = ContactSearchFragment.newInstance(1, false)
            childFragmentManager
                .beginTransaction()
                .add(contactSearchFragment, "ContactSearchFragment")
                .commitAllowingStateLoss()
        }
        /*
             提交
         */binding.tvSubmit.setOnClickListener {
            // The checks run in order: none chosen, then over 999, then more than one in single
            // mode. For example, two IDs with isMultiple false pass the first two checks and stop
            // at "只能单选".
            if (choosePersonViewModel.getChooseUserIdList().size == 0) {
                ToastUtils.showShort("请选择人员")
                return@setOnClickListener
            } else if (choosePersonViewModel.getChooseUserIdList().size > 999) {
                ToastUtils.showShort("已超过上限999人")
                return@setOnClickListener
            }
            if (!isMultiple) {
                if (choosePersonViewModel.getChooseUserIdList().size > 1) {
                    ToastUtils.showShort("只能单选")
                    return@setOnClickListener
                }
            }
            // Posts the IDs before the reset below, so subscribers get the list while it is still
            // filled.
            EventBus.getDefault().post(ChooseEvent(choosePersonViewModel.getChooseUserIdList()))
            choosePersonViewModel.chooseLiveData.value = ChooseBean()
            dismiss()
        }

        fragmentList.add(ChooseFavorFragment.newInstance())
        fragmentList.add(ChooseSelfFragment.newInstance())
        fragmentList.add(ChooseOranFragment.newInstance())
        fragmentList.add(ChooseGroupFragment.newInstance())
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed.
        binding?.viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager, 1) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        // Keeps all four pages alive, so switching tabs does not rebuild a page or lose its state.
        binding?.viewPager?.offscreenPageLimit = 4
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab checkboxes in step when the user swipes instead of tapping a tab.
                selectModule(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        //常用
        binding?.cbFavorites?.setOnClickListener {
            binding.viewPager.currentItem = 0
        }
        //个人
        binding?.cbSelf?.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
        //组织
        binding?.cbOrganization?.setOnClickListener {
            binding.viewPager.currentItem = 2
        }
        //群聊
        binding?.cbGroup?.setOnClickListener {
            binding.viewPager.currentItem = 3
        }

        //聊天
        binding?.cbChat?.setOnClickListener {
            binding.viewPager.currentItem = 4
        }
    }

    /**
     * The order of this list sets the page indexes that the tab clicks and selectModule use.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private fun selectModule(position: Int) {
        binding.cbFavorites.isChecked = position == 0
        binding.cbSelf.isChecked = position == 1
        binding.cbOrganization.isChecked = position == 2
        binding.cbGroup.isChecked = position == 3
        binding.cbChat.isChecked = position == 4
    }

    override fun initData() {}
    override fun observeLiveData() {
        super.observeLiveData()
        choosePersonViewModel.chooseLiveData.observe(this, Observer {
            if (it != null) {
                // People count adds chGroupPerson and chUserList, and departments count
                // chGroupList. For example, 3 users, 2 group persons and 1 group give "5人(1个部门)"
                // and "确认(5/999)".
                binding.tvCount.text = String.format("%s人(%s个部门)", it.chGroupPerson.size + it.chUserList.size, it.chGroupList.size)
                binding.tvSubmit.text = String.format("确认(%s/999)",(it.chGroupPerson.size + it.chUserList.size))
                val stringJoiner = StringJoiner(",")
                // The detail line joins user realName values first, then groupName values, with
                // commas. Members of chGroupPerson are counted above but are not named here.
                for (i in 0 until it.chUserList.size) {
                    stringJoiner.add(it.chUserList[i].realName)
                }
                for (i in 0 until it.chGroupList.size) {
                    stringJoiner.add(it.chGroupList[i].groupName)
                }
                binding.tvDetail.text = stringJoiner.toString()
            }
        })

    }

    /**
     * Opts this fragment into the base class's EventBus handling, so that onEvent below can
     * receive ContactSelectEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 接收联系人选中事件，加入已选人员
     *
     * @param event
     */
    @Subscribe
    fun onEvent(event: ContactSelectEvent) {
        // Events without a user are ignored. Otherwise the user is marked checked and added to the
        // shared selection as a one-item list.
        if (event.userInfo != null) {
            event.userInfo.setCheck(true)
            choosePersonViewModel.sendToChoosePerson(listOf<UserInfo>(event.userInfo))
        }
    }

}
