/*
 * Lets the user replace their avatar and shows their profile fields. Picking an image from the
 * gallery, with optional cropping, stores its local path in targetFile, and the save button will
 * not run until that path is set. Saving uploads the file, then posts the returned URL as the new
 * avatar. flatMap chains the two requests, so the profile update starts only after the upload
 * response arrives. The fields on screen come from a database LiveData for the current user, so
 * they refresh whenever the stored record changes.
 */
package com.velverex.newapp.ui.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvolia.common.bean.UploadFileResultBean
import com.calvolia.common.net.GsonUtils
import com.calvolia.common.net.HttpClient
import com.calvolia.common.net.RxObserver
import com.calvolia.common.ui.BaseDialogFragment
import com.calvolia.common.utils.LogUtils
import com.calvolia.common.utils.SpUtils
import com.velverex.app_base.database.AppDatabase
import com.velverex.app_base.pojo.UserHelper
import com.velverex.app_base.pojo.UserInfo
import com.velverex.app_base.utils.AppConstant
import com.velverex.app_base.utils.GlideEngine
import com.velverex.app_base.utils.UCropEngine
import com.velverex.newapp.databinding.ActivityMineInfoBinding
import com.velverex.newapp.ui.activity.setting.PhoneModifyFragment
import com.google.gson.JsonElement
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class MineInfoFragment : BaseDialogFragment() {
    /**
     * Read from UserHelper in initData; afterwards only its realName is used, next to a newly
     * picked image.
     */
    var userInfo: UserInfo? = null;
    private lateinit var binding: ActivityMineInfoBinding;
    /**
     * Null until the picker returns; holds the cropped path when a crop was made, otherwise the
     * original path.
     */
    private var targetFile: String? = null;
    override fun initView() {
        binding.clTop.tvTitle.text = "编辑资料";
        binding.clTop.ivBack.visibility = View.VISIBLE;
        binding.headTextView.setOnClickListener { gotoPhoto() };
        binding.tvPhoneNo.setOnClickListener {
            val fragment = PhoneModifyFragment()
            // Shown through childFragmentManager, so the phone dialog belongs to this dialog's
            // fragment manager.
            fragment.showNow(childFragmentManager, "PhoneModifyFragment");

        }
        binding.btSave.setOnClickListener {
            // isEmpty is true for both null and "", so the !! on the next step cannot meet null.
            if (TextUtils.isEmpty(targetFile)) {
                ToastUtils.showShort("请选择头像");
                return@setOnClickListener
            }
            uploadFileToServer(targetFile!!)
        }
        binding.clTop.ivBack.setOnClickListener { dismiss(); }
    }

    override fun onStart() {
        super.onStart()
        // Clearing the dim flag leaves the screen behind this dialog undarkened.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun getRootView(container: ViewGroup?): View {
        // initView and initData both use binding, so this inflate must run before either of them.
        binding = ActivityMineInfoBinding.inflate(layoutInflater, container, false);
        return binding.root;
    }

    override fun initData() {
        userInfo = UserHelper.instance().userInfo;
        if (userInfo == null) {
            ToastUtils.showShort("获取用户信息失败");
            dismiss();
        }
        // The query is observed with this fragment as lifecycle owner; a null emission means no
        // stored row and is skipped.
        AppDatabase.getInstance(mActivity).userInfoDao().queryLiveUser(UserHelper.instance().userId)
            .observe(this) {
                if (it == null) return@observe
                binding.headTextView.setHeadText(it.avatar, it.realName)

                binding.tvPoliceNo.text = it.policeNo
                binding.tvCardNo.text = it.idCard;
                binding.tvPhoneNo.text = it.phone;
            }

    }


    private fun gotoPhoto() {
        // Only images are offered, at most one can be selected, and a crop engine is attached; on
        // cancel targetFile keeps its previous value.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setCropEngine(UCropEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(list: java.util.ArrayList<LocalMedia>) {
                    // With a maximum of one selection, the single picked item is at index 0.
                    val media: LocalMedia = list[0]
                    // When the crop step produced output (isCut), the cropped file is the one
                    // uploaded.
                    targetFile = if (media.isCut) media.cutPath else media.realPath;
                    LogUtils.d("LOG_COMMONON  targetFile $targetFile ");
                    // The local image is previewed at once, before anything is uploaded.
                    binding.headTextView.setHeadTextView(targetFile, userInfo?.realName);

                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 上传头像并更新个人信息
     * @param targetFile String
     */
    private fun uploadFileToServer(targetFile: String) {
        val paramList: MutableList<String> = ArrayList()
        // uploadPic takes a list of paths; here it holds exactly one.
        paramList.add(targetFile)
        val toFriendPortraitUrl = AppConstant.getApiAddress() + "/api/blade-falcon/file/upload"
        val params = HashMap<String, Any>()
        val call = HttpClient.get().uploadPic(toFriendPortraitUrl, params, paramList)
        // Runs on the upload response: it parses an array of UploadFileResultBean, takes the first
        // entry's url, and returns the update request as the next observable.
        val converter = Function<JsonElement, ObservableSource<JsonElement>?> { t ->
            val fileResultBeans = GsonUtils.covertArray(
                t,
                UploadFileResultBean::class.java
            )
                .data
            // When parsing yields no file result there is no URL to send, so no update request is
            // built.
            if (ObjectUtils.isEmpty(fileResultBeans)) {
                null;
            } else {
                val infoParam = HashMap<String, String>()
                // The update is keyed by the current userId and the tenantId string kept in
                // SpUtils.
                infoParam["userId"] = UserHelper.instance().userId;
                infoParam["tenantId"] = SpUtils.getString("tenantId")
                infoParam["avatar"] = fileResultBeans[0]!!.url;

                HttpClient.get().postBody(
                    AppConstant.getApiAddress() + "/api/blade-user/app/updatePersonInfo",
                    infoParam
                )

            }
        };


        // Because of flatMap, onSuccess receives the update response, not the upload response.
        call.flatMap(converter).subscribe(object : RxObserver() {
            override fun onSuccess(t: JsonElement) {
                ToastUtils.showShort("保存头像成功");
                dismiss();
            }

            override fun onFail() {
                super.onFail()
            }

            override fun onFinish() {
                super.onFinish()
                // With dismiss here as well as in onSuccess, the dialog closes whenever RxObserver
                // reports that the request has ended.
                dismiss();
            }
        })


    }

}
