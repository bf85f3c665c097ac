/*
 * Shows a dialog with the app's name and version, a registration number read from the installed
 * APK file, and a description fetched from the server. getRootView inflates the binding. initView
 * then fills the title, wires the back button and reads the number from the APK path. initData
 * sets the version text and posts a request whose success callback writes the description. Every
 * step and the callback write through the binding, so getRootView must run first.
 */
package com.velverex.newapp.ui.activity.setting

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.collection.ArrayMap
import com.fri.libfriapkrecord.read.SignRecordTools
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.pojo.AppInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.databinding.ActivityVersionDescriptionBinding
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.utils.AppUtils

class VersionDescriptionFragment : BaseDialogFragment() {
    /**
     * Assigned only in getRootView; reading it earlier throws, since the property is lateinit.
     */
    private lateinit var binding: ActivityVersionDescriptionBinding
    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityVersionDescriptionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Removes the dimming a dialog window applies by default, so the screen behind stays
            // fully visible.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun initView() {
        binding.clTop.tvTitle.text = "版本说明"
        binding.clTop.ivBack.visibility = View.VISIBLE
        // May be null when the path cannot be found; it is passed to readNumbers as is.
        val apkPath: String? = getNativeApkPath(AppUtils.getApp())
        val mSignRecordNumber: String = SignRecordTools.readNumbers(apkPath)
        binding.tvNumber.text = String.format("全国注册备案号:%s", mSignRecordNumber)
        binding.clTop.ivBack.setOnClickListener{
            dismiss()
        }
    }

    override fun initData() {
        // Name and version are joined with no separator, so "App" and "1.2" show as "App1.2".
        binding.tvAppVersion.text = String.format(
            "%s%s",
            com.blankj.utilcode.util.AppUtils.getAppName(),
            com.blankj.utilcode.util.AppUtils.getAppVersionName()
        )
        getData()
    }


    private fun getData(){
        val map: MutableMap<String, Any> = ArrayMap()
        // Defaults to "2". If "is_pad" is true it becomes "5", even when "is_tv" is also true.
        // Only "is_tv" alone gives "3".
        var type = "2"
        if(SpUtils.getBoolean("is_pad",false)){
            type = "5"
        }else if(SpUtils.getBoolean("is_tv",false)){
            type = "3"
        }
        map["clientType"] = type
        // The package name is fixed here, whatever package is actually installed.
        map["packageName"] = "com.velverex.whjj.wgsjdxhpad"
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-app/Store/getConstantAppData", map,
            object : RxObserver() {
                override fun onSuccess(jsonElement: JsonElement) {
                    val appConfigInfo: AppInfo = GsonUtils.covertObject(jsonElement, AppInfo::class.java).data
                    // When appInfo is null the description keeps whatever text the layout already
                    // holds.
                    if(appConfigInfo.appInfo != null){
                        binding.tvCurrentDescription.text = appConfigInfo.appInfo.appDescribe
                    }
                }

                override fun onFinish() {
                    super.onFinish()

                }
            }
        )
    }

    /** Path of the installed APK, or null when it cannot be determined. */
    fun getNativeApkPath(context: Context): String? {
        var apkPath: String? = null
        try {
            // A null applicationInfo returns null. Any throwable is swallowed, which also leaves
            // apkPath null.
            val applicationInfo: ApplicationInfo = context.applicationInfo ?: return null
            apkPath = applicationInfo.sourceDir
        } catch (e: Throwable) {
        }
        return apkPath
    }
}
