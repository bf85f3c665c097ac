/*
 * Shows a fingerprint-login settings dialog whose switch mirrors whether the saved account and
 * tenant, read from shared preferences into accountInfo, are registered with AccountManager.
 * Turning the switch on runs a biometric prompt that adds the account on success and deletes it on
 * every other outcome, and turning it off deletes it. A one-second timer started in initView keeps
 * the switch in line with AccountManager and is disposed in onDestroyView. initView must set
 * accountInfo before isExist runs, since isExist dereferences it with !!.
 */
package com.velverex.newapp.ui.activity.setting

import android.graphics.Color
import android.os.CancellationSignal
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.FingerprintUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.AccountInfo
import com.velverex.app_base.utils.AccountManager
import com.velverex.app_base.utils.biometric.BiometricPromptManager
import com.velverex.newapp.databinding.ActivityFingerprintBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 指纹登录页面
 */
class FingerprintFragment : BaseDialogFragment() {


    /**
     * Built in initView from the stored preferences; isExist, the switch listener and the prompt
     * callbacks all read it.
     */
    var accountInfo: AccountInfo? = null
    private lateinit var binding: ActivityFingerprintBinding
    private val TAG = "FingerprintFragment"
    /**
     * Handle of the one-second sync timer; it is disposed before a new timer starts and when the
     * view is destroyed, so no tick touches a binding that is gone.
     */
    private var syncDisposable: Disposable? = null

    override fun getRootView(parent: ViewGroup?): View {
        binding = ActivityFingerprintBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag leaves whatever lies behind the dialog window undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDestroyView() {
        syncDisposable?.dispose()
        syncDisposable = null
        super.onDestroyView()
    }

    override fun initView() {

        binding.clTop.apply {
            tvTitle.text = "指纹登录"
            ivBack.visibility = View.VISIBLE
        }

        binding.webView.apply {
            loadUrl("file:///android_asset/web/protocol_fingerprint.html")
        }
        accountInfo = AccountInfo(
            SpUtils.getString("gc_portal_user", "user_account", ""),
            SpUtils.getString("gc_portal_user", "user_password", ""),
            SpUtils.getString("tenantId")
        )
        val spannableString = SpannableString("开通指纹登录即视为同意《指纹使用相关协议》")
        val colorSpan = ForegroundColorSpan(Color.parseColor("#30C971"))
        // The last ten characters are the bracketed title 《指纹使用相关协议》, so only that part is
        // colored; EXCLUSIVE_INCLUSIVE also colors text later inserted at the end.
        spannableString.setSpan(
            colorSpan, spannableString.length - 10, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvProtocol.text = spannableString
        binding.switchCompat.isChecked = isExist()
        // 每秒同步一次开关状态与已保存的指纹账号
        syncDisposable?.dispose()
        // Setting isChecked here fires the listener below: after a failed prompt the switch is
        // still on but no account exists, so the next tick turns it off and the listener calls
        // deleteAccount for an account that is already absent.
        syncDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            if (binding.switchCompat.isChecked != isExist()) {
                binding.switchCompat.isChecked = isExist()
            }
        }
        binding.switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The guard keeps the prompt from opening when the timer checks the switch for an
                // account that already exists.
                if (!isExist()) {
                    showFingerprint()
                }
            } else {
                AccountManager.getInstance().deleteAccount(accountInfo)
            }
        }
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }

    }

    /**
     * True when AccountManager holds an entry for the saved account and tenant; throws if
     * accountInfo is still null.
     */
    private fun isExist(): Boolean {
        val account = AccountManager.getInstance().isExistAccount(
            accountInfo!!.account, accountInfo!!.tenantId
        )
        return account
    }

    override fun initData() {

    }

    private fun showFingerprint() {
        if (!FingerprintUtils.getInstance(mActivity).isSupportFingerprint) {
            ToastUtils.showShort("不支持该功能")
            return
        }
        // 弹窗显示指纹
        BiometricPromptManager.from(mActivity)
            .authenticate(CancellationSignal(),
                object : BiometricPromptManager.OnBiometricIdentifyCallback {
                    // 用户选择使用密码
                    override fun onUsePassword() {
                        AccountManager.getInstance().deleteAccount(accountInfo)

                    }

                    // Only this path stores the account, so only here does the switch stay on at
                    // the next timer tick.
                    override fun onSucceeded() {
                        ToastUtils.showShort("设置成功")
                        AccountManager.getInstance().addAccount(accountInfo)

                    }

                    // 验证失败
                    override fun onFailed() {
                        AccountManager.getInstance().deleteAccount(accountInfo)

                    }

                    override fun onError(code: Int, reason: String) {
                        AccountManager.getInstance().deleteAccount(accountInfo)

                    }

                    override fun onCancel() {
                        AccountManager.getInstance().deleteAccount(accountInfo)
                    }
                })
    }

}
