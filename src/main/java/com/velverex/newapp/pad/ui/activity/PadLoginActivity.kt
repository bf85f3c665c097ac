/*
 * Drives a tablet login screen that offers account login by password or SMS code, plus a
 * scan-to-login QR code, all backed by LoginViewModel. Click handlers set up in initView validate
 * input and call view-model requests. observeLiveData reacts to the results: mode changes swap
 * field groups and constraints, a new QR code starts a one-second poll, and poll results trigger
 * QR login. A successful login opens LoadingDataActivity and finishes this screen. loginType and
 * disposable are shared state: loginType records which panel is shown, and disposable holds the
 * running QR poll, which each switch back to the account panel disposes.
 */
package com.velverex.newapp.pad.ui.activity

import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.bean.pad.QRCodeInfo
import com.velverex.app_base.pojo.LoginHistoryInfo
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.VUtils
import com.velverex.app_base.widget.popupwindow.LoginHistoryPopupView
import com.velverex.newapp.R
import com.velverex.newapp.databinding.ActivityLoginPadBinding
import com.velverex.newapp.login.LoadingDataActivity
import com.velverex.newapp.pad.base.BaseActivity
import com.velverex.newapp.pad.base.BaseViewModel
import com.velverex.newapp.pad.viewmodel.LoginViewModel
import com.velverex.newapp.view.VirtualPostPopWindow
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.util.CodeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PadLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginPadBinding
    /**
     * Lateinit and assigned only in createViewModel, so that call must happen before any listener
     * or observer below touches it, or access throws.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Latest QR code received; its uid is reused when the poll reports a successful scan.
     */
    var code: QRCodeInfo? = null
    /**
     * Subscription of the one-second QR status poll; null until the first code arrives.
     */
    var disposable: Disposable? = null

    override fun getRootView(): View {
        binding = ActivityLoginPadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun immerBar() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true)
            .statusBarColor(R.color.transparent).init()
    }

    val COUNTS = 5//点击次数
    val DURATION: Long = 8000//规定有效时间
    /**
     * Ring of the last COUNTS tap times on the logo, shifted left on every tap so index 0 holds
     * the tap COUNTS taps ago.
     */
    var mHits = LongArray(COUNTS)
    /**
     * 0 while the account panel is shown, 1 while the QR panel is shown; tvSwitchCode toggles on
     * it.
     */
    var loginType = 0
    override fun initView() {
        if ("com.velverex.whjj.wgsjdxhpad" == "com.velverex.whjj.chaojpad" || "com.velverex.whjj.wgsjdxhpad" == "com.velverex.szddpadst" ||
            "com.velverex.whjj.wgsjdxhpad" == "com.velverex.szddpadwh" ||
            "com.velverex.whjj.wgsjdxhpad" == "com.velverex.whjj.wgsjdxhpad"
        ) {
            binding.apply {
                tvSwitchOne.visibility = View.GONE
                lineOne.visibility = View.GONE
                tvSwitch.visibility = View.GONE
                line.visibility = View.GONE
            }
        }
        // Restores the tenant saved by the last login attempt, empty on first run.
        binding.etTenantId.setText(SpUtils.getString("tenantId", ""))
        binding.ivImg.setImageResource(R.drawable.app_icon)
        binding.tvSwitch.setOnClickListener {
            // Toggles between password (1) and SMS (2); any other value, including null or 3,
            // becomes 1.
            loginViewModel.loginMode.value = if (loginViewModel.loginMode.value == 1) 2 else 1
        }
        binding.tvSwitchOne.setOnClickListener {
            // Stops the QR poll before leaving the QR panel so no status requests keep running for
            // a hidden code.
            disposable?.dispose()
            loginType = 0
            binding.layoutLoginAccount.visibility = View.VISIBLE
            binding.layoutLoginQrcode.visibility = View.INVISIBLE
            loginViewModel.loginMode.value = 2
        }
        binding.tvSwitchCodeOne.setOnClickListener {
            disposable?.dispose()
            loginType = 0
            binding.layoutLoginAccount.visibility = View.VISIBLE
            binding.layoutLoginQrcode.visibility = View.INVISIBLE
            loginViewModel.loginMode.value = 1
        }
        // Shows the password-visibility checkbox only while the field holds non-blank text.
        binding.etPassword.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank()) {
                    binding.cbPassword.visibility = View.GONE
                } else {
                    binding.cbPassword.visibility = View.VISIBLE
                }
            }
        })
        binding.cbPassword.setOnCheckedChangeListener { buttonView, isCheck ->
            binding.etPassword.inputType =
                if (isCheck) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Moves the cursor back to the end after the input type is swapped.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        binding.tvSwitchCode.setOnClickListener {
            LogUtils.d("loginType $loginType")
            if (loginType == 0) {
                binding.tvUnuseTip.text = "手机猎鹰扫码登录"
                // Hides the old code image and refresh icon until the new code arrives, when the
                // qrCode observer makes the image visible again.
                switchUI(true)
                loginViewModel.createQrCode()
                loginType = 1
                binding.layoutLoginAccount.visibility = View.INVISIBLE
                binding.layoutLoginQrcode.visibility = View.VISIBLE
            } else {
                disposable?.dispose()
                loginType = 0
                binding.layoutLoginAccount.visibility = View.VISIBLE
                binding.layoutLoginQrcode.visibility = View.INVISIBLE
            }
        }
        // Debounced so a quick double tap sends one request. Checks run in this order: account,
        // password only in password mode, SMS code only in SMS mode, then tenant. The first
        // missing value shows a toast and aborts.
        ClickUtils.applySingleDebouncing(binding.btnLogin) {
            val account = binding.etAccount.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            val shortMsgCode = binding.etShortMsg.text.toString().trim()
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showShort("请输入手机号")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(password)) {
                if (loginViewModel.isPasswordLogin) {
                    ToastUtils.showShort("请输入密码")
                    return@applySingleDebouncing
                }
            }
            if (TextUtils.isEmpty(shortMsgCode)) {
                if (loginViewModel.isShortMsgLogin) {
                    ToastUtils.showShort("请输入验证码")
                    return@applySingleDebouncing
                }
            }
            // The tenant is checked untrimmed, unlike the other fields, and is saved before the
            // request so it is restored even when login fails.
            if (TextUtils.isEmpty(binding.etTenantId.text.toString())) {
                ToastUtils.showShort("请输入租户")
                return@applySingleDebouncing
            }
            SpUtils.putString("tenantId", binding.etTenantId.text.toString())
            if (loginViewModel.isPasswordLogin) {
                loginViewModel.requestLogin(
                    binding.cbRememberPassword.isChecked,
                    account,
                    password
                )
            } else {
                // SMS branch: the password is passed as null and the code is passed in its place.
                loginViewModel.requestLogin(
                    binding.cbRememberPassword.isChecked,
                    account,
                    null, shortMsgCode, false, null
                )
            }
        }
        // Manual refresh after expiry, taking the same path as the first switch to the QR panel.
        ClickUtils.applySingleDebouncing(binding.ivRefresh) {
            switchUI(true)
            binding.tvUnuseTip.text = "手机猎鹰扫码登录"
            loginViewModel.createQrCode()
        }
        binding.tvShortMsg.setOnClickListener {
            getShortMsg()
        }
        binding.ivHistory.setOnClickListener {
            showAccountHistory()
        }
        binding.ivImg.setOnClickListener {
            // Example: taps at 1s, 2s, 3s, 4s and 5s uptime leave mHits[0]=1000 on the fifth tap;
            // 1000 >= 5000-8000, so the edit-IP screen opens. A fifth tap more than 8s after the
            // first does nothing.
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
            //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
            mHits[mHits.size - 1] = SystemClock.uptimeMillis();
            if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                ARouter.getInstance().build("/pad/editip").navigation()
            }
        }
    }

    /**
     * 获取短信验证码
     */
    private fun getShortMsg() {
        val account = binding.etAccount.text.toString()
        // Requires a simple mobile-number match before asking the view model to send a code.
        if (account.isBlank() || !RegexUtils.isMobileSimple(account)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        loginViewModel.requestCode(account)
    }

    private fun showAccountHistory() {
        // Nothing is shown when there is no saved history.
        val loginHistory = VUtils.getLoginHistory()
        if (loginHistory.isEmpty()){
            return
        }
        val view = LoginHistoryPopupView(this, loginHistory) { adapter, _, position ->
            val loginHistoryInfo = adapter.data[position] as LoginHistoryInfo
            binding.etAccount.setText(loginHistoryInfo.account)
            // The password is filled only for entries saved with remember checked; otherwise the
            // current password text stays.
            if (loginHistoryInfo.isRemember) {
                binding.etPassword.setText(loginHistoryInfo.password)
            }

        }
        // Anchored under the account field with the same width, at most 162dp tall, and in view
        // mode without focus, so the field keeps the keyboard.
        XPopup.Builder(this).atView(binding.etAccount)
            .popupPosition(PopupPosition.Bottom)
            .autoDismiss(true)
            .isRequestFocus(false)
            .hasShadowBg(false)
            .isViewMode(true)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .maxHeight(ConvertUtils.dp2px(162f))
            .popupWidth(binding.etAccount.width)
            .asCustom(view)
            .show()
    }

    override fun initData() {
        //默认显示账号最新记录
        val loginHistory = VUtils.getLoginHistory()
        // Index 0 is treated as the most recent entry; its remember flag also sets the checkbox.
        if (!loginHistory.isNullOrEmpty()) {
            binding.etAccount.setText(loginHistory[0].account)
            binding.cbRememberPassword.isChecked = loginHistory[0].isRemember
            if (loginHistory[0].isRemember) {
                binding.etPassword.setText(loginHistory[0].password)
            }
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        //登录成功
        loginViewModel.loginState.observe(this) {
            if (it) {
                // Stops the QR poll before leaving, then finishes so back does not return to
                // login.
                disposable?.dispose()
                startActivity(Intent(mActivity, LoadingDataActivity::class.java))
                finish()
            } else {
                // A failed login only closes the loading dialog; error messages are not handled
                // here.
                closeLoadingDialog()
            }
        }
        loginViewModel.qrCode.observe(this) { qrCodeInfo ->
            if (qrCodeInfo != null) {
                code = qrCodeInfo
                val bitmap = CodeUtils.createQRCode(qrCodeInfo.data, 300)
                bitmap.toString()
                // Renders the code data as a 300px QR bitmap.
                Glide.with(mActivity)
                    .load(
                        CodeUtils.createQRCode(
                            qrCodeInfo.data, 300
                        )
                    ).into(binding.ivCodeDiv)
                binding.ivCodeDiv.visibility = View.VISIBLE
                // Disposes any earlier poll so each new code has exactly one ticking subscription,
                // tied to the activity lifecycle.
                disposable?.dispose()
                disposable = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(this.bindToLifecycle<Long>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // First status request fires one second after the code is shown, then
                        // every second.
                        loginViewModel.listenerQrCode(qrCodeInfo.uid)
                    }
            } else {
                binding.tvUnuseTip.text = "手机猎鹰扫码登录"
            }
        }
        loginViewModel.qrListenerBean.observe(this) {
            // An expired code stops polling and shows the refresh icon with the tip text.
            if (!it.isExist) {
                switchUI(false)
                binding.tvUnuseTip.text = "二维码已失效，点击刷新"
                disposable!!.dispose()
            }
            //登录成功
            if (it.isSuccess && code!=null&& code!!.uid!=null) {
                loginViewModel.qrLogin(code!!.uid,it.userId)
            }
        }
        loginViewModel.loginMode.observe(this) {
            // Mode 1 shows password fields and frees layout_code's start edge; mode 2 shows SMS
            // fields and aligns it to btn_login's start. Mode 3 matches neither branch and leaves
            // the layout unchanged.
            if (it == 1) {
                //密码登录
                binding.groupPassword.visibility = View.VISIBLE
                binding.groupShortMsg.visibility = View.GONE
                binding.tvSwitch.text = "短信验证"
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.layoutLoginAccount)
                constraintSet.clear(R.id.layout_code, ConstraintSet.START)
                constraintSet.applyTo(binding.layoutLoginAccount)
            } else if (it == 2) {
                //短信验证码登录
                binding.groupPassword.visibility = View.GONE
                binding.groupShortMsg.visibility = View.VISIBLE
                binding.tvSwitch.text = "账号密码"
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.layoutLoginAccount)
                constraintSet.connect(
                    R.id.layout_code,
                    ConstraintSet.START,
                    R.id.btn_login,
                    ConstraintSet.START
                )
                constraintSet.applyTo(binding.layoutLoginAccount)
            }
        }
        loginViewModel.code.observe(this) {
            ToastUtils.showShort("短信验证码发送成功,请注意查收")
            // Emits 0 through 59 once per second starting at once, so the button reads 59s down to
            // 1s. At tick 59 it is re-enabled with the retry text instead of showing 0s.
            Observable.intervalRange(
                0,
                60L,
                0,
                1L,
                TimeUnit.SECONDS
            ).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.tvShortMsg.isEnabled = false
                    binding.tvShortMsg.text = String.format("%ss", 59 - it)
                    if (it.toInt() == 59) {
                        binding.tvShortMsg.isEnabled = true
                        binding.tvShortMsg.text = "重新获取"
                    }
                }
        }
        loginViewModel.userList.observe(this) {
            if (it != null) {
                // A single user whose userId equals the stored user_id skips the chooser. An empty
                // list goes to the popup, because null never equals the stored string.
                if (it.size <= 1 && it.firstOrNull()?.userId == SpUtils.getString(
                        "gc_portal_user",
                        "user_id",
                        ""
                    )
                ) {
                    loginViewModel.getUserInfo()
                } else {
                    XPopup.Builder(mActivity).atView(binding.btnLogin)
                        .popupPosition(PopupPosition.Top)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .popupWidth(binding.btnLogin.width)
                        .asCustom(VirtualPostPopWindow(mActivity, it as MutableList<UserInfo>) { adapter, _, position ->
                            if (position == 0) {
                                loginViewModel.getUserInfo()
                            } else {
                                SpUtils.clear("gc_portal_user")
                                val userInfo = adapter.getItem(position) as UserInfo
                                loginViewModel.loginMode.value = 3
                                loginViewModel.requestLogin(
                                    binding.cbRememberPassword.isChecked,
                                    userInfo.account,
                                    null, null, false, it[0].userId
                                )
                            }
                        })
                        .show()
                }
            }
        }
    }

    /**
     * Also fills the lateinit loginViewModel as a side effect of returning it.
     */
    override fun createViewModel(): BaseViewModel {
        loginViewModel = viewModelProvider.get(LoginViewModel::class.java)
        return loginViewModel
    }

    /**
     * true hides both the refresh icon and the code image; false shows both.
     */
    private fun switchUI(isCodeUse: Boolean) {
        binding.ivRefresh.visibility = if (isCodeUse) View.INVISIBLE else View.VISIBLE
        binding.ivCodeDiv.visibility = if (isCodeUse) View.INVISIBLE else View.VISIBLE
    }
}
