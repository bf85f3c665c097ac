/*
 * Shows a settings dialog with the app's name and version, plus two explanations of battery
 * optimization and background running that are each filled in with the app name. Tapping either
 * tip hands off to JumpUtils with the host activity. The binding is created in getRootView, so
 * initView and initData depend on that having run first.
 */
package com.velverex.newapp.ui.activity.setting

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.AppUtils
import com.fy.baselibrary.utils.JumpUtils
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivitySettingSystemBinding

class PermissionSettingFragment : BaseDialogFragment() {
    private lateinit var binding: ActivitySettingSystemBinding
    override fun getRootView(container: ViewGroup?): View {
        binding = ActivitySettingSystemBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag after super.onStart leaves the screen behind the dialog
        // undarkened; the ?. skips this when there is no window.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    override fun initView() {
        binding.clTop.tvTitle.text = "系统设置"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.tvOptimizationTip.setOnClickListener {
            JumpUtils.gotoBattery(mActivity)
        }
        binding.tvBackgroundTip.setOnClickListener {
            JumpUtils.getSettingIntent(mActivity)
        }

        binding.clTop.ivBack.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // Joins name and version with no separator, so a name "Demo" and version "1.0" give
        // "Demo1.0".
        binding.tvAppName.text = String.format("%s%s",AppUtils.getAppName(),AppUtils.getAppVersionName())
        binding.tvAppVersion.text = AppUtils.getAppVersionName()
        binding.tvOptimizationDescription.text = String.format(
            resources.getString(R.string.permission_power),
            AppUtils.getAppName()
        )
        binding.tvBackgroundDescription.text = String.format(
            resources.getString(R.string.permission_backrun),
            AppUtils.getAppName()
        )
    }

}
