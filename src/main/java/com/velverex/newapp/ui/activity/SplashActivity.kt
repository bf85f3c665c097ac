/*
 * A splash screen that stores build-time settings, asks for a fixed set of runtime permissions
 * plus an overlay permission, and then opens either the main screen or the login screen. initData
 * copies manifest meta-data into SpUtils, and onResume starts the permission request whenever
 * permissionRequested is false. Once every permission is granted and the overlay check passes,
 * nextPage chooses between a server token check and the login screen. The flag is shared by
 * onResume and the permission callback: clearing it makes the next resume ask again, and that is
 * how the flow continues after a settings screen.
 */
package com.velverex.newapp.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.fy.baselibrary.utils.ResUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.RxBaseActivity
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.PackageMineUtil
import com.calvolia.common.utils.SpUtils
import com.calvolia.common.utils.UmInitConfig
import com.velverex.app_base.pojo.AppInfo
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.JumpHelper
import com.velverex.app_base.widget.popupwindow.UpdatePopupWindow
import com.velverex.newapp.R
import com.velverex.newapp.person.AppUpdateService
import com.velverex.newapp.utils.FloatPermissionManager
import com.google.gson.JsonElement
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.commonsdk.UMConfigure
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashActivity : RxBaseActivity() {
    /**
     * True while a permission request is in flight, so resumes caused by the system permission
     * dialogs do not start a second request; it is cleared on a denial or when the overlay
     * settings screen is opened.
     */
    private var permissionRequested = false

    override fun getLayoutId(): Int {

        return R.layout.splash_activity
    }

    override fun initView() {
    }

    override fun initData() {
        // Marks the app as being in the splash stage; only a successful token check in checkToken
        // sets it back to false.
        SpUtils.putBoolean("isSplash", true)
        initMetaData()
        // Sets the default toast style to centered, with these background and text colors, so
        // later showShort calls such as the permission prompt use that look.
        ToastUtils.getDefaultMaker()
            .setBgColor(resources.getColor(R.color.color_262D49))
            .setGravity(Gravity.CENTER, 0, 0)
            .setTextColor(resources.getColor(R.color.color_white));
    }

    private fun initMetaData() {
        // When CONFIG_MODE is set, the stored values are left unchanged; otherwise every launch
        // overwrites them with the manifest meta-data, and any missing key is stored as an empty
        // string.
        if (SpUtils.getBoolean("CONFIG_MODE")) return
        val cityName = ResUtils.getMetaData(this, "cityName", "") as String
        SpUtils.putString("cityName", cityName)
        val cityHost = ResUtils.getMetaData(this, "cityHost", "") as String
        SpUtils.putString("cityHost", cityHost)
        val cityWebSocket = ResUtils.getMetaData(this, "cityWebSocket", "") as String
        SpUtils.putString("cityWebSocket", cityWebSocket)
        val mapBoxUrl = ResUtils.getMetaData(this, "mapBoxUrl", "") as String
        SpUtils.putString("mapBoxUrl", mapBoxUrl)
        val clientId = ResUtils.getMetaData(this, "clientId", "") as String
        SpUtils.putString("clientId", clientId)
        //初始化 默认经纬度（武汉）
        SpUtils.putFloat("default_longitude", 114.23137f)
        SpUtils.putFloat("default_latitude", 30.625542f)
    }

    private fun requestPermissions() {
        // Set before the request starts, because onResume fires again after the system permission
        // dialogs close and would otherwise start another request.
        permissionRequested = true
        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.BODY_SENSORS,
            Manifest.permission.USE_FINGERPRINT,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The emitted value is true only when every listed permission was granted.
            if (it) {
                //悬浮窗口权限
                if(!FloatPermissionManager.isRequestFloatPermission(mActivity)){
                    LogUtils.d("LOG_COMMONON   跳转悬浮窗--requestPermissions----")
                    permissionRequested = false
                    FloatPermissionManager.requestFloatPermission(mActivity)
                }else{
                    LogUtils.d("LOG_COMMONON   跳转登录页面requestPermissions----")
                    // Only menu type 3 stores "uminit" as "1", reports the policy grant to
                    // UMConfigure and runs UmInitConfig; every type then continues to nextPage.
                    if (PackageMineUtil.getMenuType() == 3) {
                        SpUtils.putString("uminit", "1")
                        UMConfigure.submitPolicyGrantResult(getApplicationContext(),true);
                        LogUtils.i("BaseApplication", "给了权限  正式初始化。。。友盟正式初始化")
                        val umInitConfig = UmInitConfig()
                        umInitConfig.UMinit(getApplicationContext())
                    }
                    nextPage()
                }

            } else {
                // Any denial asks again on the next resume, as when coming back from the
                // permission settings; the flow only moves on once all permissions are granted.
                permissionRequested = false
                LogUtils.d("LOG_COMMONON   请求权限requestPermissions----")
                ToastUtils.showShort("请去权限设置界面打开权限")
            }
        }
    }

    //下一步
    private fun nextPage() {
        //方案：自动登录，判断本地是否有token
        val authToken = SpUtils.getString(
            "gc_portal_user",
            "user_access_token",
            ""
        )
        // Auto-login needs both a true login status from UserHelper and a non-empty stored token.
        // If either is missing, for example a true status with the token "", the login screen
        // opens without any network call.
        val loginState = UserHelper.instance().getLoginStatus()
        if (loginState && !TextUtils.isEmpty(authToken)) {
            checkToken(authToken)
        } else gotoLogin()
    }

    /**
     * Posts the stored token to the auth check endpoint. On success the splash stage ends, the
     * login status is set to true, the main screen opens and the splash closes; on any failure the
     * login screen opens instead.
     */
    private fun checkToken(token: String) {
        val params = HashMap<String, Any>()
        params["token"] = token
        HttpClient.get().post(
            AppConstant.getApiAddress() + "/api/blade-auth/oauth/check",
            params,
            object : RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    SpUtils.putBoolean("isSplash", false)
                    UserHelper.instance().loginStatus = true
                    JumpHelper.gotoMainActivity(mActivity)
                    finish()
                }

                override fun onFail() {
                    gotoLogin()
                }
            })
    }

    /**
     * Finishing after the jump removes the splash from the back stack, so pressing back from the
     * login screen does not return here.
     */
    private fun gotoLogin() {
        JumpHelper.gotoLoginActivity()
        finish()
    }

    private fun showUpdatePopup(configInfo: AppInfo) {
        if (configInfo.appInfo.versionCode.length > 0 && configInfo.appInfo.versionCode.toInt() > AppUtils.getAppVersionCode()) {
            XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .asCustom(
                    UpdatePopupWindow(
                        mActivity,
                        configInfo
                    ) {
                        //点击更新
                        if (null != configInfo.appConfiguration) {
                            if (configInfo.appConfiguration.isInternetApp == "0") {
                                //应用商店
                                ToastUtils.showShort("请去应用商店更新最新版本")
                                return@UpdatePopupWindow
                            }
                        }
                        ToastUtils.showShort("开始下载,请稍后")
                        val bundle = Bundle()
                        bundle.putString("title", "门户更新")
                        bundle.putString("apkUrl", configInfo.appInfo.downloadUrl)
                        val intent = Intent(mActivity, AppUpdateService::class.java)
                        intent.putExtras(bundle)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                    }
                )
                .show()
        } else {
            nextPage()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("LOG_COMMONON   onResume----")
        // This runs on every resume while no request is pending, so returning from the
        // overlay-permission settings screen re-checks permissions and continues to the next page.
        if (!permissionRequested) requestPermissions()
    }
}
