/*
 * Lets the user edit their phone number in a dialog. initData fills the field from the user record
 * observed in the local database. The submit button checks the entry and posts it to the server
 * along with the user and tenant ids. A successful reply refreshes the user info, shows a toast
 * and closes the dialog, while a failure only shows a toast. The binding is created in
 * getRootView, which the other methods need to have run first.
 */
package com.velverex.newapp.ui.activity.setting

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.utils.AppConstant
import com.velverex.newapp.databinding.ActivityPhoneModifyBinding
import com.google.gson.JsonElement

class PhoneModifyFragment : BaseDialogFragment() {
    private lateinit var binding: ActivityPhoneModifyBinding
    override fun getRootView(container: ViewGroup?): View {
        binding = ActivityPhoneModifyBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    override fun initView() {
        binding.clTop.tvTitle.text = "修改手机号"
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.btnSubmit.setOnClickListener { modifyPhoneNum() }

        binding.clTop.ivBack.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // Observing with the fragment as owner ties updates to its lifecycle. Every non-null
        // emission overwrites the field with the stored phone, while a null one leaves it as it
        // is.
        AppDatabase.getInstance(mActivity).userInfoDao().queryLiveUser(
            UserHelper.instance().userId
        ).observe(this) { userInfo -> if (userInfo != null) binding.etPhone.setText(userInfo.phone) }
    }

    private fun modifyPhoneNum(){
        val phoneNum = binding.etPhone.text.toString()
        // Numbers that fail the exact mobile pattern never reach the server and get the
        // format-error toast instead.
        if (RegexUtils.isMobileExact(phoneNum)){
            val params = HashMap<String,String>()
            params["userId"] = UserHelper.instance().userId
            params["tenantId"] = SpUtils.getString("tenantId")
            params["phone"] = phoneNum
            HttpClient.get().postBody(AppConstant.getApiAddress() + "/api/blade-user/app/updatePersonInfo",params,object :RxObserver(){
                override fun onSuccess(t: JsonElement) {
                    UserHelper.instance().updateUserInfo()
                    ToastUtils.showShort("修改成功")
                    dismiss()
                }

                // The dialog stays open here, so the number can be corrected and sent again.
                override fun onFail() {
                    ToastUtils.showShort("修改失败")
                }

            })
        }else{
            ToastUtils.showShort("手机号码格式错误")
        }

    }
}
