/*
 * Sets up process-wide libraries when the app starts: multidex in attachBaseContext, then in
 * onCreate a static handle to itself, crash capture with a toast, a .nomedia marker, ARouter, the
 * X5 web kernel and, for menu type 3 only, Umeng statistics. The steps run once per process in the
 * order written, since ARouter's debug flags must precede its init and Umeng's full init depends
 * on a flag kept in SpUtils.
 */
package com.calvolia.common

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.BuildConfig
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.PackageMineUtil
import com.calvolia.common.utils.SpUtils
import com.calvolia.common.utils.UmInitConfig
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure

open class BaseApplication: Application() {
    companion object {
        /**
         * Assigned in onCreate, so it is null until onCreate runs.
         */
        var instance: BaseApplication? = null
            private set
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so classes from secondary dex files can load during startup.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //捕获程序异常
        CrashUtils.init(
            PathUtils.getExternalStoragePath() + "/Velverex/Crash"
        ) { ToastUtils.showShort("系统异常,正在加紧修复中...") }
        //防止相册搜索到图片
        FileUtils.createOrExistsFile(PathUtils.getExternalStoragePath() + "/Velverex/APP/.nomedia")
        //这两行必须写在init之前，否则这些配置在init过程中将无效
        if (BuildConfig.DEBUG) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()   // 开启调试模式
        }

        //腾讯 webSdk
        initQbSdk()
        // 尽可能早，推荐在Application中初始化
        ARouter.init(this)
        if (PackageMineUtil.getMenuType() == 3) {
            //友盟统计
            UMConfigure.setLogEnabled(true) // 打开日志
            UMConfigure.preInit(
                this.applicationContext,
                "YOUR_UMENG_APP_KEY",
                "Umeng"
            )
            // Full Umeng init runs only when the stored "uminit" value equals "1"; otherwise this
            // launch gets only the pre-init above.
            if (SpUtils.getString("uminit") == "1") {
                LogUtils.i("BaseApplication", "友盟正式初始化")
                val umInitConfig = UmInitConfig()
                umInitConfig.UMinit(applicationContext)
            }
        }
    }

    private fun initQbSdk() {
        // x5内核初始化回调
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            override fun onCoreInitFinished() {}
        }
        // x5内核初始化接口
        QbSdk.initX5Environment(this, cb)
        // Lets the X5 kernel download over mobile data, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        val tbsSettings: HashMap<String, Any> = HashMap<String, Any>()
        tbsSettings["use_speedy_classloader"] = true
        tbsSettings["use_dexloader_service"] = true
        QbSdk.initTbsSettings(tbsSettings)
    }
}
