/*
 * Shows a dialog for picking one file from two tabbed child pages, built from RecentFileFragment
 * and PhoneFileFragment. initView reads mFlag from the arguments, and both child pages receive it.
 * Each selection arrives as a YFileEvent on the event bus and is toggled into currentFile, with
 * the tip text kept in step. Submit passes the chosen file and parentId to the FileViewModel
 * upload and shows a loader. Any post on the choose-file LiveEventBus channel closes the dialog,
 * while isFail only hides the loader so the user can retry.
 */
package com.velverex.newapp.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.velverex.app_base.bean.YFile
import com.velverex.app_base.event.YFileEvent
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentFileLocalBinding
import com.velverex.newapp.pad.base.BaseDialogViewModelFragment
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.FileViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.Subscribe

/**
 *   选择本地文件
 */
class FileLocalFragment : BaseDialogViewModelFragment() {
    lateinit var binding: FragmentFileLocalBinding
    private lateinit var fileViewModel: FileViewModel
    /**
     * initView replaces null or empty values with "0", and this value is sent to uploadYFile with
     * the file.
     */
    var parentId: String? = null
    /**
     * Null means nothing is selected, and submit then stops with a toast instead of uploading.
     */
    private var currentFile: YFile? = null
    var mFlag: String? = ""

    companion object {
        @JvmStatic
        fun newInstance(mFlag: String): FileLocalFragment {
            val args = Bundle()
            var fragment = FileLocalFragment()
            args.putString("mFlag", mFlag)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getRootView(container: ViewGroup?): View {
        binding = FragmentFileLocalBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun createViewModel(): BaseViewModel {
        // Kept in a field because submit and the isFail observer use it later, and mActivity must
        // be non-null here.
        fileViewModel = getShareViewModelProvider(mActivity!!).get(FileViewModel::class.java)
        return fileViewModel
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
    }

    override fun initView() {
        mFlag = arguments?.getString("mFlag", "")
        if (TextUtils.isEmpty(parentId)) {
            parentId = "0"
        }
        binding.cllTop.tvTitle.text ="选择文件"
        binding.cllTop.ivBack.visibility = View.VISIBLE
        binding.cllTop.ivBack.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener {
            if (currentFile == null) {
                ToastUtils.showShort("请选择一个文件")
                return@setOnClickListener
            }
            showLoadingDialog(true)
            fileViewModel.uploadYFile(currentFile, parentId)
        }
        // The bottom bar holding submit appears only for the "send_file" flag, so under any other
        // flag selections still update the tip but cannot be uploaded from here.
        binding.clBottom.visibility = if (mFlag == "send_file") View.VISIBLE else View.GONE
        var titles = arrayOf("猎鹰", "本机存储")
        var fragmentList = mutableListOf<Fragment>()
        // Page order must match titles: index 0 is the recent list, index 1 browses from the
        // external storage root path.
        fragmentList.add(RecentFileFragment.newInstance(mFlag))

        fragmentList.add(
            PhoneFileFragment.newInstance(
                mFlag,
                Environment.getExternalStorageDirectory().path
            )
        )

        binding.magicIndicator.setBackgroundResource(R.drawable.bg_line_tab)
        val commonNavigator = CommonNavigator(mActivity!!)
        // Adjust mode spreads the two titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                val length = titles.size
                return length
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.gravity = Gravity.CENTER
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#30C971")
                // A tap moves the pager, and ViewPagerHelper.bind at the end keeps the indicator
                // following swipes.
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                val navigatorHeight = resources.getDimension(R.dimen.y_tv_15)
                indicator.lineHeight = navigatorHeight
                indicator.roundRadius = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.setColors(Color.parseColor("#ffffff"))
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // childFragmentManager nests the pages inside this dialog, and they come from the list
        // built in this call.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int = fragmentList.size
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }


    override fun observeLiveData() {
        super.observeLiveData()
        // The payload is ignored, so any post on this channel counts as a finished upload.
        LiveEventBus.get<Any>("EVENT_CHANNEL_CHOOSEFILE")
            .observe(this) {
                closeLoadingDialog()
                dismiss()
            }
        fileViewModel.isFail.observe(this) {
            closeLoadingDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling dismiss after the state is saved would commit a fragment transaction on saved
        // state, which FragmentManager rejects, so it is skipped then.
        if (!isStateSaved) {
            dismiss()
        }
    }


    @Subscribe
    fun onEvent(event: YFileEvent) {
        // Types 1 and 2 toggle the selection, with type 1 matching by localPath and type 2 by
        // yFileId. For example, picking A sets A, picking A again clears it, and then picking B
        // sets B. Type 3 blanks only the tip and leaves currentFile unchanged.
        when {
            event.type == 1 || event.type == 2 -> {

                currentFile = if (currentFile == null) {
                    event.item
                } else if (event.type == 1) {
                    if (currentFile?.localPath == event.item.localPath) {
                        null
                    } else {
                        event.item
                    }
                } else {
                    if (currentFile?.getyFileId() == event.item.getyFileId()) {
                        null
                    } else {
                        event.item
                    }
                }
                // When nothing is selected, the tip shows the label followed by an empty name.
                binding.tvTip.text = String.format(
                    "已选择:%s",
                    if (currentFile != null) currentFile?.name else ""
                )
            }
            event.type == 3 -> {
                binding.tvTip.text = String.format("已选择:%s", "")
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
