/*
 * Shows a change-password dialog that checks the new password locally, sends the old, new and
 * confirmation values as MD5 hashes with the user id to the server, and on success logs the user
 * out and closes. submitPassword runs from the submit button after the soft keyboard is hidden,
 * and a loading dialog covers the request until onFinish.
 */
package com.velverex.newapp.ui.activity.setting

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.MD5Util
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.databinding.ActivityPasswordModifyBinding
import com.google.gson.JsonElement
import java.util.HashMap

class PasswordModifyFragment : BaseDialogFragment() {
    private lateinit var binding: ActivityPasswordModifyBinding

    override fun getRootView(parent: ViewGroup?): View {
        binding = ActivityPasswordModifyBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        binding.clTop.apply {
            tvTitle.text = "修改密码"
            ivBack.visibility = View.VISIBLE
        }
        binding.btnSubmit.setOnClickListener {
            KeyboardUtils.hideSoftInput(mActivity)
            submitPassword()
        }
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private fun submitPassword() {
        val oldPwd = binding.tilPasswordOld.editText!!.text.toString()
        val newPwd = binding.tilPasswordNew.editText!!.text.toString()
        val surePwd = binding.tilPasswordEnsure.editText!!.text.toString()
        // Needs 8 to 16 characters drawn from letters, digits and $@!%*?&, with at least one
        // lowercase letter, one uppercase letter, one digit and one of those symbols: Abcdef1!
        // passes, abcdef1! fails for lack of an uppercase letter.
        val passwordRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[\$@\$!%*?&])[A-Za-z\\d\$@\$!%*?&]{8,16}"
        // The pattern check runs before the emptiness checks, so an empty new password gets this
        // message rather than the one below.
        if (!RegexUtils.isMatch(passwordRegex, newPwd)) {
            ToastUtils.showShort("最少八个最多十六个字符，至少一个大写字母，一个小写字母，一个数字和一个特殊字符")
            return
        }
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入原始密码")
            return
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (TextUtils.isEmpty(surePwd)) {
            ToastUtils.showShort("请确认新密码")
            return
        }
        showLoadingDialog()
        val params = HashMap<String, Any>()
        // Each of the three values is sent as MD5Util.md5 output, never as the typed text.
        params["oldPassword"] = MD5Util.md5(oldPwd)
        params["newPassword"] = MD5Util.md5(newPwd)
        params["newPassword1"] = MD5Util.md5(surePwd)
        params["userId"] = UserHelper.instance().userId
        HttpClient.get()
            .post(
                AppConstant.getApiAddress() + "/api/blade-user/app/updatePassword", params, object : RxObserver() {
                    override fun onSuccess(t: JsonElement) {
                        ToastUtils.showShort("修改成功")
                        // 退出登录
                        UserHelper.instance().logoutUser()

                        dismiss()

                    }

                    override fun onFinish() {
                        // Closes the loading dialog that submitPassword opened before sending the
                        // request.
                        closeLoadingDialog()
                    }
                })
    }

    override fun initData() {

    }

}
