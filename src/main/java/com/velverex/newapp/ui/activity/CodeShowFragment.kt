/*
 * Shows a dialog with a QR code built from a passed-in content string, with a name and an avatar
 * shown above it. newInstance packs name, photo and content into the arguments, and initView reads
 * them back, renders the code and makes the back icon dismiss the dialog. initData watches the
 * current user's database row, and each emission redraws the avatar from the photo and name
 * arguments rather than from the emitted user.
 */
package com.velverex.newapp.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.calvolia.common.ui.BaseDialogFragment
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.newapp.databinding.ActivityCodeShowBinding
import com.king.zxing.util.CodeUtils

class CodeShowFragment: BaseDialogFragment() {
    private lateinit var binding: ActivityCodeShowBinding
    var name: String? = null
    var photo: String? = null
    var content: String? = null

    override fun getRootView(container: ViewGroup?): View? {
        binding = ActivityCodeShowBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing this flag leaves whatever is behind the dialog undimmed.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initView() {
        name = arguments?.getString("name")
        photo = arguments?.getString("photo")
        content = arguments?.getString("content")
        binding.clTop.tvTitle.text = "二维码"
        binding.tvName.text = name
        // The size is 300dp converted to pixels, so on a density-3 screen the bitmap is about 900
        // pixels square.
        val bitmap = CodeUtils.createQRCode(content, ConvertUtils.dp2px(300f))
        binding.ivCode.setImageBitmap(bitmap)
        binding.clTop.ivBack.visibility = View.VISIBLE
        binding.clTop.ivBack.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // The observer is tied to this fragment's lifecycle, and the emitted UserInfo is ignored,
        // so a change to the stored user only triggers a redraw with the same arguments.
        AppDatabase.getInstance(mActivity).userInfoDao().queryLiveUser(UserHelper.instance().userId).observe(this) { _: UserInfo? ->
            binding.headTextView.setHeadText(photo, name)
        }
    }

    companion object {
        fun newInstance(name: String, photo: String, content: String): CodeShowFragment {
            val fragment = CodeShowFragment()
            val args = Bundle()
            args.putString("name", name)
            args.putString("photo", photo)
            args.putString("content", content)
            fragment.arguments = args
            return fragment
        }
    }
}
