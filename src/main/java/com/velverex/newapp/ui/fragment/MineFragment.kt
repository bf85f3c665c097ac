/*
 * Shows the signed-in user's profile and settings menu as a dialog fragment. The header comes from
 * an observed database query for the current user id, and every resume also fetches the user from
 * the server and hands it to UserHelper. Menu taps open child dialog fragments, open an H5 app, or
 * send logout and QR-code requests whose results are acted on only in onSuccess. The location
 * switch keeps its state in SpUtils under "system_location_share"; initView reads and writes that
 * key, and getUserInfo reads it again after each refresh. binding is assigned in getRootView, so
 * every other member that touches it must run after that call.
 */
package com.velverex.newapp.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.AppUtils
import com.calvolia.common.image.ImageLoader
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.H5AppManager
import com.velverex.app_base.utils.LocationUtils
import com.velverex.app_base.utils.RxSimple
import com.velverex.newapp.R
import com.velverex.newapp.databinding.FragmentMineBinding
import com.velverex.newapp.ui.activity.CodeShowFragment
import com.velverex.newapp.ui.activity.setting.FingerprintFragment
import com.velverex.newapp.ui.activity.setting.OrganizationInfoFragment
import com.velverex.newapp.ui.activity.setting.PasswordModifyFragment
import com.velverex.newapp.ui.activity.setting.PermissionSettingFragment
import com.velverex.newapp.ui.activity.setting.RingingSettingFragment
import com.velverex.newapp.ui.activity.setting.VersionDescriptionFragment
import com.google.gson.JsonElement
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles clicks for most menu rows in one onClick; the close icon and organization row use their
 * own lambdas.
 */
class MineFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var binding: FragmentMineBinding
    override fun getRootView(container: ViewGroup?): View {
        // The layout is inflated with attachToParent false because the base class receives the
        // root view as a return value.
        binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.tvOrganization.setOnClickListener {
            val organizationInfoFragment = OrganizationInfoFragment()
            organizationInfoFragment.showNow(childFragmentManager, "OrganizationInfoFragment")

        }
        // A missing key reads as true, so on first use the switch starts on.
        binding.switchLocation.isChecked =
            SpUtils.getBoolean("system_location_share", true)
        binding.switchLocation.setOnCheckedChangeListener { _, b ->
            SpUtils.putBoolean("system_location_share", b)
            if (b) {
                val activity: Activity? = this.activity
                if (activity != null) {
                    // Without fine-location permission the listener returns early and no location
                    // listener is registered.
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) return@setOnCheckedChangeListener
                    LocationUtils.register(10000L, 0L, object : LocationUtils.OnLocationChangeListener{
                        override fun getLastKnownLocation(location: Location) {

                        }

                        override fun onLocationChanged(location: Location) {

                        }

                        override fun onStatusChanged(
                            provider: String,
                            status: Int,
                            extras: Bundle
                        ) {
                        }
                    })
                }
            } else {
                // Turning the switch off always unregisters, with no permission check.
                LocationUtils.unregister()
            }
        }
        binding.tvVersionNum.text = AppUtils.getAppVersionName()
        setOnClick()

    }

    override fun initData() {
        // The query is observed with this fragment as lifecycle owner, so the header updates
        // whenever the stored user row changes, until the fragment is destroyed.
        AppDatabase.getInstance(mActivity as Context).userInfoDao()
            .queryLiveUser(UserHelper.instance().userId)
            .observe(this) { userInfo: UserInfo? ->
                if (userInfo != null) {
                    ImageLoader.get().loadCircle(
                        activity,
                        binding.ivHead,
                        userInfo.avatar,
                        R.drawable.ic_default_photo
                    )
                    binding.tvName.text = userInfo.realName
                    // The phone is placed after a fixed label; a phone of "123" gives the label
                    // followed by 123.
                    binding.tvAlarm.text = String.format(
                        "手机号:%s",
                        userInfo.phone
                    )
                }
            }
    }

    private fun setOnClick() {
        binding.tvEdit.setOnClickListener(this)
        binding.tvRinging.setOnClickListener(this)
        binding.tvCode.setOnClickListener(this)
        binding.tvPasswordModify.setOnClickListener(this)
        binding.tvFingerprint.setOnClickListener(this)
        binding.tvSystemSetting.setOnClickListener(this)
        binding.tvVersionNumInfo.setOnClickListener(this)
        binding.tvSuggestion.setOnClickListener(this)
        binding.tvLogout.setOnClickListener(this)
        // The close icon dismisses directly and skips the fast-click guard in onClick.
        binding.ivClose.setOnClickListener { v: View? -> dismiss() }
    }

    override fun onClick(v: View) {
        // Taps rejected by RxSimple.isFastClick(800) are dropped before any branch, so they open
        // no dialog and send no request.
        if (RxSimple.isFastClick(800)) return
        // Views are matched by identity against the binding fields, so only the rows wired in
        // setOnClick reach a branch.
        if (v === binding.tvEdit) {
            val mineFragment = MineInfoFragment()
            // showNow commits at once on the child manager, so each opened dialog belongs to this
            // fragment.
            mineFragment.showNow(childFragmentManager, "MineInfoFragment")
        } else if (v === binding.tvRinging) {
            val ringingSettingFragment = RingingSettingFragment()
            ringingSettingFragment.showNow(childFragmentManager, "RingingSettingFragment")
        } else if (v === binding.tvCode) {
            getPersonalContent()
        } else if (v === binding.tvPasswordModify) {
            val passwordModifyFragment = PasswordModifyFragment()
            passwordModifyFragment.showNow(childFragmentManager, "PasswordModifyFragment")
        } else if (v === binding.tvFingerprint) {
            val fingerprintFragment = FingerprintFragment()
            fingerprintFragment.showNow(childFragmentManager, "FingerprintFragment")
        } else if (v === binding.tvSystemSetting) {
            val permissionSettingFragment = PermissionSettingFragment()
            permissionSettingFragment.showNow(childFragmentManager, "PermissionSettingFragment")
        } else if (v === binding.tvVersionNumInfo) {
            val versionDescriptionFragment = VersionDescriptionFragment()
            versionDescriptionFragment.showNow(childFragmentManager, "VersionDescriptionFragment")
        } else if (v === binding.tvSuggestion) {
            H5AppManager.getInstance().openAppByAppId("5")
        } else if (v === binding.tvLogout) {
            // Logout is a GET with no parameters; local logout and dismiss happen only in
            // onSuccess, so on a failed call the screen stays open and the user stays signed in.
            HttpClient.get()[AppConstant.getApiAddress().toString() + "/api/blade-auth/oauth/logout/app", emptyMap<String, Any>(), object :
                    RxObserver() {
                override fun onSuccess(t: JsonElement) {
                    UserHelper.instance().logoutUser()
                    dismiss()
                }
            }]
        }
    }

    override fun onResume() {
        super.onResume()
        // The user is refetched on every resume, including each return from a child dialog.
        getUserInfo()
    }


    private fun getUserInfo() {
        val params: MutableMap<String, Any> = HashMap()
        //获取用户账号信息
        val userId = SpUtils.getString("gc_portal_user", "user_id", "")
        params["userId"] = userId
        HttpClient.get()["${AppConstant.getApiAddress()}/api/blade-user/getUserInfo", params, object :
                RxObserver() {
            override fun onSuccess(t: JsonElement) {
                // The response wrapper is parsed into UserInfo and its data field is passed to
                // UserHelper.
                val userInfo = GsonUtils.covertObject(t, UserInfo::class.java).data
                UserHelper.instance().loginInUser(userInfo)
                // Setting isChecked to a different value fires the switch listener, which writes
                // the same value back and registers or unregisters location updates.
                binding.switchLocation.isChecked =
                    SpUtils.getBoolean("system_location_share", true)
            }
        }]
    }

    private fun getPersonalContent() {
        val params: MutableMap<String, Any> = HashMap()
        val modelId = "1431162584107429890" //生成二维码使用Id
        val no = "1"
        val appId = "1"
        val aes = "true"
        // For a user id of 42 this gives "chatId=42,chatType=S".
        val param = String.format(
            "chatId=%s,chatType=%s",
            UserHelper.instance().userId, "S"
        )
        params["modelId"] = modelId
        params["no"] = no
        params["appId"] = appId
        params["aes"] = aes
        params["param"] = param
        // The five fields are sent as a POST body, and the QR content is read from the response in
        // onSuccess.
        HttpClient.get().post("${AppConstant.getApiAddress()}/api/blade-qrcode/qrcode/genQrcode", params, object :
                RxObserver() {
            override fun onSuccess(t: JsonElement) {
                var data: String? = null
                try {
                    // The content is read from data.data; if either key is missing, the
                    // JSONException is caught, data stays null and nothing is shown.
                    val volcanoContentJsonObj = JSONObject(t.toString())
                    data = volcanoContentJsonObj.getJSONObject("data").getString("data")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // isEmpty is true for both null and "", so data!! is reached only with a non-empty
                // string.
                if (!TextUtils.isEmpty(data)) {
                    val codeShowFragment =
                        CodeShowFragment.newInstance(
                            UserHelper.instance().userInfo.realName,
                            UserHelper.instance().userInfo.avatar,
                            data!!
                        )
                    // commitAllowingStateLoss lets a response that arrives after state is saved
                    // add the fragment without throwing, at the cost of losing it on restore.
                    childFragmentManager.beginTransaction()
                        .add(codeShowFragment, "CodeShowFragment")
                        .commitAllowingStateLoss()
                }
            }

            // Only calls super, so finishing the request adds no behavior here.
            public override fun onFinish() {
                super.onFinish()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // dismiss is skipped once state is saved, because committing a dismiss after
        // onSaveInstanceState throws an IllegalStateException.
        if (!isStateSaved) dismiss()
    }

    companion object {
        /**
         * Returns a new fragment on every call, not a shared instance.
         */
        fun getInstance(): MineFragment {
            return MineFragment()
        }
    }
}
