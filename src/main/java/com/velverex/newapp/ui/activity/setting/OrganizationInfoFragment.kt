/*
 * Shows a dialog with the current user's department and post, read from the local user table as
 * LiveData so the text follows later changes to that row.
 */
package com.velverex.newapp.ui.activity.setting

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.UserHelper
import com.velverex.newapp.databinding.ActivityOrganizationInfoBinding

class OrganizationInfoFragment : BaseDialogFragment() {
    private lateinit var binding: ActivityOrganizationInfoBinding

    override fun getRootView(parent: ViewGroup?): View {
        binding = ActivityOrganizationInfoBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        binding.clTop.apply {
            tvTitle.text = "所属部门"
            ivBack.visibility = View.VISIBLE
        }
        binding.clTop.ivBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Observing with the fragment as lifecycle owner stops updates once it is destroyed; a null
     * row leaves the text unchanged.
     */
    override fun initData() {
        AppDatabase.getInstance(mActivity).userInfoDao()
            .queryLiveUser(UserHelper.instance().userId)
            .observe(
                this
            ) { userInfo ->
                if (userInfo == null) return@observe
                // Department and post are joined with no separator; trimIndent then drops blank
                // first and last lines and any common indentation.
                binding.tvOrganizationName.text =
                    (userInfo.deptName + userInfo.postName).trimIndent()

            }
    }

}
